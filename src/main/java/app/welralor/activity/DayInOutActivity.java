/*
 * Runs an attendance screen that shows one month of day-in and day-out records on a calendar and
 * lets the user mark today's day in or day out with the current location, and with a selfie when
 * that setting is on. UIComponent asks the server for the current month through GetInOut. The
 * response fills arr_in_out and selects a date, which lands in onDateClick to set the button
 * label, its visibility and the stored day state. onResume starts a single location fix, and
 * showLocation turns it into the fetched coordinates and a place name. A button tap passes through
 * Validate, then goes either through the selfie dialog (onDialogResult) or a geofence check, then
 * to SaveAction and SaveDayInOut. A successful save reloads the month.
 */
package app.welralor.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.melvavan.effezzientordermodulelibrary.common.DeviceNetworkConnectivity;
import app.welralor.common.ImageCompression;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.RunTimePermission;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.melvavan.effezzientuploaddocument.common.CustomProgress;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.dialog.CaptureImageAndLocationDialog;
import app.welralor.dialog.PermissionDialog;
import app.welralor.entities.CheckInOutRedirectEntity;
import app.welralor.entities.EmployeeDayInOutListEntity;
import app.welralor.entities.GoogleMapAPIEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.PermissionRequestCode;
import app.welralor.interfaces.SnackbarMessages;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.webservice.retrofit.APIService;
import app.welralor.webservice.retrofit.RetrofitInstance;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.p_v.flexiblecalendar.entity.CalendarEvent;
import com.p_v.flexiblecalendar.entity.SelectedDateItem;
import com.p_v.flexiblecalendar.view.BaseCellView;
import com.p_v.flexiblecalendar.view.SquareCellView;
import com.rey.material.widget.Button;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.OnReverseGeocodingListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;
import io.nlopez.smartlocation.utils.LoggerFactory;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Implements the calendar month and date callbacks, the yes/no answers for dialogs that are given
 * this activity as listener, the button click, results from the permission and capture dialogs,
 * and location fixes from the location library.
 */
public class DayInOutActivity extends AppCompatActivity implements FlexibleCalendarView.OnMonthChangeListener, FlexibleCalendarView.OnDateClickListener, YesNoAlertDialogListener, View.OnClickListener, DialogFragmentResultable.DialogCallback, OnLocationUpdatedListener {
    private final String TAG = DayInOutActivity.class.getSimpleName();
    /**
     * Reference to this activity, used as the Context for preferences, dialogs, toasts and network
     * calls.
     */
    private Activity CurrentActivity = this;
    FlexibleCalendarView calendarView;
    private Button dic_day_in;
    private TextView dic_txt_day_in, dic_txt_day_out;
    private String UserId, CompanyId;
    private TextView monthTextView;
    private Calendar calendar;
    /**
     * Records for the month on screen, replaced by each successful list response; it is null until
     * the first one arrives. The event provider, onDateClick and the geofence check in onClick all
     * read it.
     */
    private ArrayList<EmployeeDayInOutListEntity.Data> arr_in_out;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Path of the day-in image file, set by setImageUri and carried across instance-state saves.
     */
    private String imgPath;
    /**
     * A value of 0 in either coordinate counts as "no fix yet". The non-selfie save path and the
     * label update in onDateClick both need both coordinates non-zero and a non-empty
     * fetchedPlaceName.
     */
    private double fetchedLatitude, fetchedLongitude;
    private String fetchedPlaceName;
    /**
     * Label the button goes back to once a location fix replaces the temporary "Getting Location"
     * text. onDateClick and the save error handler set it.
     */
    private String dayInOutButtonText;
    // Request codes for the various dialogs
    public static final int DIALOG_CAMERA_PERMISSION_RESULT = 1222;
    public static final int DIALOG_LOCATION_PERMISSION_RESULT = 1223;
    public static final int DIALOG_CAPTURE_IMAGE = 1221;
    private final String CURRENT_LOCATION_FLAG = "DayInOutActivity";
    private static final int DIALOG_GO_TO_LOCATION_SETTINGS = 1224;
    /**
     * While this is non-null, onLocationUpdated passes fixes to the dialog instead of to
     * showLocation.
     */
    private CaptureImageAndLocationDialog captureImageAndLocationDialog;
    /**
     * Kept so that onActivityResult can pass results to the provider that startLocation created.
     * It is null until the first startLocation call.
     */
    private LocationGooglePlayServicesProvider provider;
    private static final int LOCATION_PERMISSION_ID = 1001;
    /**
     * Both progress fields come from CustomProgress.getInstance(). customProgress covers month
     * loading and customProgress_save covers a save attempt.
     */
    private CustomProgress customProgress;
    private CustomProgress customProgress_save;
    /**
     * Set true only by a successful list response with a non-null array. Until then Validate
     * refuses to save and asks for the month again.
     */
    private boolean received_employee_monthly_dayinout_data = false;

    SharedPrefManagerSetting spm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before UIComponent because GetInOut, called from UIComponent, needs
        // UserId, CompanyId and mCompositeDisposable.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_in_out);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponent();
    }

    /**
     * Loads the user and company ids from preferences, defaulting to empty strings, and resets the
     * location state to "no fix" with the "Day In" label.
     */
    private void init() {
        SharedPrefManager SP = new SharedPrefManager(CurrentActivity);
        spm = new SharedPrefManagerSetting(CurrentActivity);
        UserId = SP.GetSPDataString("SP_UserID", "");
        CompanyId = SP.GetSPDataString("SP_CompanyID", "");
        mCompositeDisposable = new CompositeDisposable();
        customProgress = CustomProgress.getInstance();
        customProgress_save = CustomProgress.getInstance();
        fetchedLatitude = 0d;
        fetchedLongitude = 0d;
        fetchedPlaceName = "";
        // Default label until onDateClick finds the state of today's record.
        dayInOutButtonText = "Day In";
    }

    private void UIComponent() {
        calendar = Calendar.getInstance();
        // Requests the current month with an unpadded month and day fixed at 01, for example
        // "<year>-3-01" for March. onMonthChange pads the month to "-03-".
        GetInOut(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-01");

        ImageView btnLeft, btnRight;

        btnLeft = (ImageView) findViewById(R.id.left_arrow);
        btnRight = (ImageView) findViewById(R.id.right_arrow);
        monthTextView = (TextView) findViewById(R.id.month_text_view);

        calendarView = (FlexibleCalendarView) findViewById(R.id.dic_calendar);
        // Supplies the cell views for the calendar. Recycled views are reused when the calendar
        // passes one in.
        calendarView.setCalendarView(new FlexibleCalendarView.CalendarView() {
            @Override
            public BaseCellView getCellView(int position, View convertView, ViewGroup parent, int cellType) {
                BaseCellView cellView = (BaseCellView) convertView;
                if (cellView == null) {
                    LayoutInflater inflater = LayoutInflater.from(CurrentActivity);
                    cellView = (BaseCellView) inflater.inflate(R.layout.calendar1_date_cell_view, null);
                }
                // cell type 5: date outside the shown month
                if (cellType == 5)
                    cellView.setTextColor(getResources().getColor(R.color.date_outside_month_text_color_activity_1));
                return cellView;

            }

            @Override
            public BaseCellView getWeekdayCellView(int position, View convertView, ViewGroup parent) {
                BaseCellView cellView = (BaseCellView) convertView;
                if (cellView == null) {
                    LayoutInflater inflater = LayoutInflater.from(CurrentActivity);
                    cellView = (SquareCellView) inflater.inflate(R.layout.calendar1_week_cell_view, null);
                }
                return cellView;
            }

            @Override
            public String getDayOfWeekDisplayValue(int dayOfWeek, String defaultValue) {
                // Shortens the default weekday name to its first three characters, for example
                // "Monday" to "Mon". Names shorter than three characters would make substring
                // throw.
                return defaultValue.substring(0, 3);
            }
        });

        // Marks days on the calendar. A day with both a day-in and a day-out time gets a red and a
        // green dot. A day with only a day-in time gets a red dot. Any other day gets none.
        calendarView.setEventDataProvider(new FlexibleCalendarView.EventDataProvider() {
            @Override
            public List<CalendarEvent> getEventsForTheDay(int year, int month, int day) {
                if (arr_in_out != null) {
                    ArrayList<EmployeeDayInOutListEntity.Data> xarr_in_out = arr_in_out;
                    for (int i = 0; i < xarr_in_out.size(); i++) {
                        // Removes the midnight time and spaces from a date such as "3/7/yyyy
                        // 12:00:00 AM" and splits on "/", giving month, day and year. Day 7 and
                        // month index 2 then match the zero-based month the calendar passes in.
                        String[] arr = xarr_in_out.get(i).Date.replace("12:00:00 AM", "").replace(" ", "").split("/");
                        int dt = Integer.parseInt(arr[1]);
                        int mn = Integer.parseInt(arr[0]) - 1;
                        int yr = Integer.parseInt(arr[2]);
                        if (year == yr && month == mn && day == dt) {
                            // Only the first matching record with a day-in time returns events. A
                            // matching record with no day-in time lets the loop keep going.
                            if (!xarr_in_out.get(i).DayInDateTime.equals("") && !xarr_in_out.get(i).DayOutDateTime.equals("")) {
                                List<CalendarEvent> events = new ArrayList<>(2);
                                events.add(new CalendarEvent(R.color.Red_Light));
                                events.add(new CalendarEvent(R.color.GreenColor));
                                return events;

                            }
                            if (!xarr_in_out.get(i).DayInDateTime.equals("") && xarr_in_out.get(i).DayOutDateTime.equals("")) {
                                List<CalendarEvent> events = new ArrayList<>(1);
                                events.add(new CalendarEvent(R.color.Red_Light));
                                return events;
                            }

                        }


                    }
                }

                // Null tells the calendar that the day has no events.
                return null;
            }

        });

        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnDateClickListener(this);

        // Puts the shared calendar on the first day of the month the calendar has selected. The
        // title is built from it, and Validate later uses it to reload the month.
        calendar.set(calendarView.getSelectedDateItem().getYear(), calendarView.getSelectedDateItem().getMonth(), 1);
        monthTextView.setText(calendar.getDisplayName(java.util.Calendar.MONTH,
                Calendar.LONG, Locale.ENGLISH) + " " + calendarView.getSelectedDateItem().getYear());

        // The arrows only move the calendar. The month change then reaches onMonthChange, which
        // reloads the data.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.moveToPreviousMonth();
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.moveToNextMonth();
            }
        });
        dic_day_in = (Button) findViewById(R.id.dic_day_in);
        dic_txt_day_in = (TextView) findViewById(R.id.dic_txt_day_in);
        dic_txt_day_out = (TextView) findViewById(R.id.dic_txt_day_out);

        // The activity handles the button's clicks itself in onClick.
        dic_day_in.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The provider exists only after startLocation. The forwarding lets it receive the outcome
        // of any location-settings prompt it raised.
        if (provider != null) {
            provider.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dic_day_in) {
            // The button is disabled for the whole attempt to block repeat taps. Each path below
            // that stops early re-enables it, and so do the save response handlers.
            dic_day_in.setEnabled(false);
            // Strips spaces and lowercases the label, so "Day Out" becomes "dayout". The same
            // normalised text is passed on as the "dayin" or "dayout" type that SaveAction checks.
            if (dic_day_in.getText().toString().replace(" ", "").toLowerCase().equalsIgnoreCase("dayout")) {
                // A stored CheckIn state means a place visit is still open. The user is asked to
                // check out of it first, and on Yes is sent to CheckInOutActivity with the stored
                // visit id, objective, online flag and check-in id. The day out stops here either
                // way.
                String CheckInOut = new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_CheckInOut", Constants.CheckOut);
                if (CheckInOut.equalsIgnoreCase(Constants.CheckIn)) {
                    Smart.showYesNoDialog(CurrentActivity, "Alert!", "You need to checkout from your last checked in place? \n Do you want to continue?",
                            "Yes", "No", false, 10001, new YesNoAlertDialogListener() {
                                @Override
                                public void onYesNoDialogButtonClicked(int calledID, int yesno) {
                                    if (yesno == 1) {
                                        String checkInId = new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_EmployeeCheckInId", "");
                                        int visitTypeId = new SharedPrefManagerSetting(CurrentActivity).GetSPDataInt("SP_VisitTypeId", 0);
                                        Boolean isOnline = new SharedPrefManagerSetting(CurrentActivity).GetSPDataBoolean("SP_IsCheckInOnline", true);
                                        String objectiveId = new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_VisitTypeObjectiveId", "");
                                        Intent iCheckOut = new Intent(CurrentActivity, CheckInOutActivity.class);
                                        iCheckOut.putExtra("check_in_out_redirection_object", new CheckInOutRedirectEntity(visitTypeId, objectiveId, Constants.CheckOut, checkInId, isOnline, Constants.CheckInAgainstCustomer, null));
                                        startActivityForResult(iCheckOut, 1111);
                                    }
                                }
                            }, getSupportFragmentManager());
                    // The dialog does not block, so the button is released as soon as the dialog
                    // is shown.
                    dic_day_in.setEnabled(true);
                    return;
                }
            }
            // The progress message appears only when the connection is not fast. Otherwise an
            // empty message is passed.
            customProgress_save.showProgress(CurrentActivity, !DeviceNetworkConnectivity.isConnectedFast(CurrentActivity) ? "Internet connection is slow...\n\n Please wait..." : "", false);
            // Validate shows its own messages, hides the progress and re-enables the button
            // whenever it returns false.
            Boolean isChecked = Validate();
            if (isChecked) {
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                // Today as an unpadded "yyyy-M-d" string. It is sent as the record date.
                String selDate = calendar.get(java.util.Calendar.YEAR) + "-" + (calendar.get(java.util.Calendar.MONTH) + 1) + "-" + calendar.get(java.util.Calendar.DAY_OF_MONTH);
                SharedPrefManager sp = new SharedPrefManager(CurrentActivity);
                // In selfie mode the capture dialog takes both the photo and the location and
                // returns them through onDialogResult with DIALOG_CAPTURE_IMAGE. Without camera
                // permission a PermissionDialog asks first, and its answer comes back with
                // DIALOG_CAMERA_PERMISSION_RESULT.
                if (sp.GetSPDataBoolean("SP_ATTENDANCE_WITH_SELFIE", false)) {
                    boolean isCameraPermissionGranted = RunTimePermission.checkPermission(CurrentActivity, Manifest.permission.CAMERA);
                    if (isCameraPermissionGranted) {
                        captureImageAndLocationDialog = CaptureImageAndLocationDialog.newInstance(selDate);
                        captureImageAndLocationDialog.setCancelable(false);
                        captureImageAndLocationDialog.setFragmentManager(getSupportFragmentManager());
                        captureImageAndLocationDialog.showForResult(CurrentActivity, DIALOG_CAPTURE_IMAGE);
                    } else {
                        PermissionDialog permissionDialog = PermissionDialog.newInstance(getString(R.string.permission_camera));
                        permissionDialog.setCancelable(false);
                        permissionDialog.showForResult(CurrentActivity, DIALOG_CAMERA_PERMISSION_RESULT);
                    }
                }
                else {
                    ArrayList<EmployeeDayInOutListEntity.Data.Geofencinglocation> geoFenceList = new ArrayList<>();
                    // Without selfie mode the save uses the fix that showLocation stored. A
                    // missing coordinate or place name stops the attempt with a warning.
                    if (fetchedLatitude != 0d && fetchedLongitude != 0d && !Smart.isStringNullOrEmpty(fetchedPlaceName)) {
                        // With geofencing on, the day in is allowed only near a place defined for
                        // today. If today has no defined places, the save goes ahead without the
                        // radius check.
                        if (new SharedPrefManager(CurrentActivity).GetSPDataBoolean("SP_IMPLEMENT_GEOFENCING_DAYINOUT", false)) {
                            Boolean isTodaysDefinedDayInExist = false;
                            if (arr_in_out != null) {

                                for (int j = 0; j < arr_in_out.size(); j++) {

                                    // Each record date is turned from month-first with dashes into
                                    // day-first form and compared with today's date in that form,
                                    // so only today's records add their geofence locations.
                                    if (DateTimeUtils.CompareTwoDate(DateTimeUtils.ConvertDateFormat(arr_in_out.get(j).getDate().replace("/", "-"), "MM-dd-yyyy", "dd-MM-yyyy"), DateTimeUtils.GetTodaysDate("dd-MM-yyyy"))) {
                                        if (arr_in_out.get(j).geofencinglocation != null && arr_in_out.get(j).geofencinglocation.size() > 0) {
                                            geoFenceList.addAll(arr_in_out.get(j).geofencinglocation);
                                            isTodaysDefinedDayInExist = true;
                                        }
                                    }

                                }

                            }

                            if (isTodaysDefinedDayInExist && geoFenceList.size() > 0) {
                                // The allowed radius comes from preferences, defaulting to 0, and
                                // is handed to Smart.isUserDayInDefinedRadius together with the
                                // fix and today's places.
                                int mRadium = new SharedPrefManager(CurrentActivity).GetSPDataInt("SP_ATTENDANCE_GEOFENCER_RADIUS", 0);
                                boolean isTrue = Smart.isUserDayInDefinedRadius(CurrentActivity, fetchedLatitude, fetchedLongitude, geoFenceList, mRadium);
                                if (isTrue) {
                                    SaveAction(selDate, fetchedLatitude, fetchedLongitude, fetchedPlaceName, dic_day_in.getText().toString().replace(" ", "").toLowerCase(), null);
                                } else {
                                    Smart.ShowErrorMessageBox(CurrentActivity, "Alert!", "You Can Mark Day In From Defined Place Only.");
                                    customProgress_save.hideProgress();
                                    dic_day_in.setEnabled(true);
                                }
                            } else {
                                SaveAction(selDate, fetchedLatitude, fetchedLongitude, fetchedPlaceName, dic_day_in.getText().toString().replace(" ", "").toLowerCase(), null);
                            }
                        } else {
                            SaveAction(selDate, fetchedLatitude, fetchedLongitude, fetchedPlaceName, dic_day_in.getText().toString().replace(" ", "").toLowerCase(), null);
                        }
                    } else {
                        // Without a complete fix the attempt is dropped. The user has to tap again
                        // after showLocation has filled in the coordinates and place name.
                        CustomToast.makeText(CurrentActivity, "Location Not Found. Wait System Is Trying Again.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
                        customProgress_save.hideProgress();
                        dic_day_in.setEnabled(true);
                    }

                }
            }
        }
    }

    /**
     * Builds the day-in image file under external storage, named from the user and company ids. It
     * returns a FileProvider uri with authority "<package>.provider" on API 21 and above, and a
     * plain file uri below that. It also records the absolute path in imgPath.
     */
    public Uri setImageUri() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Document", UserId + "_" + CompanyId + "_IMG_DAY_IN" + ".jpg");
        Uri imgUri;
        if (Build.VERSION.SDK_INT >= 21) {
            imgUri = FileProvider.getUriForFile(CurrentActivity, getApplicationContext().getPackageName() + ".provider", file);
            LogUtils.printVerbose(TAG, "FileURI--" + imgUri.getPath());
        } else {
            imgUri = Uri.fromFile(file);
            LogUtils.printVerbose(TAG, "ELSE-FileURI--" + imgUri.getPath());
        }
        this.imgPath = file.getAbsolutePath();
        return imgUri;
    }

    /**
     * A day in is saved at once. A day out asks for confirmation first, because after day out the
     * day's DAR can no longer be filled. The exception is a button tagged "P", which the save
     * error handler sets when the previous date still needs its day out.
     */
    private void SaveAction(String selDate, Double lattitude, Double logitude, String address, String connectionFlag, final File file) {
        if (connectionFlag.equalsIgnoreCase("dayin")) {
            SaveDayInOut(selDate, String.valueOf(lattitude), String.valueOf(logitude), address, connectionFlag, file);
        } else {
            // The POSITION tag is read as a String. A missing or empty tag becomes "", which never
            // equals "P".
            final String strPosition = TextUtils.isEmpty((String) dic_day_in.getTag(R.string.POSITION)) ? "" : (String) dic_day_in.getTag(R.string.POSITION);
            if (!strPosition.equalsIgnoreCase("P")) {
                Smart.showYesNoDialog(CurrentActivity, "Day Out", "Are you sure want to mark day out. Once day out you are not able to fill your DAR for the day?", "Yes", "No", false, 102, new YesNoAlertDialogListener() {
                    @Override
                    public void onYesNoDialogButtonClicked(int calledID, int yesno) {
                        // Yes (1) saves. No (2) ends the attempt by hiding the progress and
                        // releasing the button.
                        if (yesno == 1) {
                            SaveDayInOut(selDate, String.valueOf(lattitude), String.valueOf(logitude), address, connectionFlag, file);
                        }

                        if (yesno == 2) {
                            customProgress_save.hideProgress();
                            dic_day_in.setEnabled(true);
                        }
                    }
                }, getSupportFragmentManager());
            } else {
                SaveDayInOut(selDate, String.valueOf(lattitude), String.valueOf(logitude), address, connectionFlag, file);
            }
        }
    }

    /**
     * Runs the checks in a fixed order: GPS on, automatic time, no mock location, month data
     * loaded, minimum gap since day in, and fine-location permission. The first check that fails
     * shows its message, hides the progress, releases the button and returns false. True comes
     * back only when every check passes.
     */
    private Boolean Validate() {
        Boolean isAlloVal = false;

        boolean isGPSON = isGPSON(); // To Check GPS is ON or OFF
        if (!isGPSON) {
            Smart.showYesNoDialog(CurrentActivity, "Alert", "Please Turn On Your Location Service.", "Turn On", "", false, 102, this, getSupportFragmentManager());
            customProgress_save.hideProgress();
            dic_day_in.setEnabled(true);
            return isAlloVal;
        } else if (!DateTimeUtils.isTimeAutomatic(CurrentActivity)) {
            // The dialog uses id 101. A Yes in onYesNoDialogButtonClicked opens the system date
            // settings.
            Smart.showYesNoDialog(CurrentActivity, "Alert", "Please Select Automatic Date & Time From Settings.", "Settings", "", false, 101, this, getSupportFragmentManager());
            customProgress_save.hideProgress();
            dic_day_in.setEnabled(true);
            return isAlloVal;
        } else if (Smart.isMockSettingsON(CurrentActivity) && Smart.areThereMockPermissionApps(CurrentActivity)) {
            Smart.showYesNoDialog(CurrentActivity, "Alert", "Please Turn Off GPS Spoofing / Fake Location / Mock Location.", "Turn Off", "Exit", false, 103, this, getSupportFragmentManager());
            customProgress_save.hideProgress();
            dic_day_in.setEnabled(true);
            return isAlloVal;
        } else {
            long currentTime = System.currentTimeMillis();
            // When the month has not loaded yet, it is requested again using the shared calendar's
            // month and the tap is dropped. The user taps again once the data is in.
            if (!received_employee_monthly_dayinout_data) {
                GetInOut(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-01");
                customProgress_save.hideProgress();
                dic_day_in.setEnabled(true);
                return isAlloVal;
            } else {
                // A non-empty day-in text for the shown day means a day in already exists. The day
                // out is then refused until the configured number of minutes has passed. With the
                // default of 1, the limit is 60000 ms, so a day out 40000 ms after the shown
                // day-in time is refused. The shown time has minute precision, so the gap counts
                // from the start of that minute.
                if (!TextUtils.isEmpty(dic_txt_day_in.getText().toString())) {
                    long DayInTime = DateTimeUtils.ConvertDateTimeToLong(dic_txt_day_in.getText().toString(), "dd-MMM-yyyy hh:mm a");
                    LogUtils.printVerbose(TAG, "LIMIT CurrentTime--" + currentTime + "--DayInTime--" + DayInTime);
                    int DAY_IN_DAY_OUT_DIFF_INTERVAL = new SharedPrefManager(CurrentActivity).GetSPDataInt("SP_DAY_IN_DAY_OUT_DIFF", 1);
                    LogUtils.printVerbose(TAG, "DayInMiliSecond----" + TimeUnit.MINUTES.toMillis(DAY_IN_DAY_OUT_DIFF_INTERVAL));
                    if (currentTime - DayInTime < TimeUnit.MINUTES.toMillis(DAY_IN_DAY_OUT_DIFF_INTERVAL)) {
                        CustomToast.makeText(CurrentActivity, "You Can't Day Out Immediately.", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        customProgress_save.hideProgress();
                        dic_day_in.setEnabled(true);
                        return isAlloVal;
                    }
                }
                // The location permission is checked last. A PermissionDialog explains the need,
                // and its answer returns with DIALOG_LOCATION_PERMISSION_RESULT, which asks the
                // system for the permission.
                boolean checkLocationPermission = RunTimePermission.checkPermission(CurrentActivity, android.Manifest.permission.ACCESS_FINE_LOCATION);
                if (!checkLocationPermission) {
                    customProgress_save.hideProgress();
                    PermissionDialog locationPermissionDialog = PermissionDialog.newInstance(getString(R.string.permission_location));
                    locationPermissionDialog.setCancelable(false);
                    locationPermissionDialog.showForResult(CurrentActivity, DIALOG_LOCATION_PERMISSION_RESULT);
                    dic_day_in.setEnabled(true);
                } else {
                    return true;
                }
                return isAlloVal;
            }
        }
    }

    @Override
    public void onYesNoDialogButtonClicked(int calledID, int yesno) {
        // Handles the dialogs that were given this activity as listener; yesno is 1 for the first
        // button and 2 for the second. Id 101 opens the date settings. Id 103 opens developer
        // settings or closes the screen. Id 1006 closes the screen when its Ok is pressed. Id 1008
        // opens this app's details settings or closes the screen.
        if (calledID != 1006 && calledID != 1008) {
            switch (calledID) {
                case 101:
                    if (yesno == 1) {
                        startActivity(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS));
                    }
                    break;
                case 103:
                    if (yesno == 1) {
                        startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
                    }
                    if (yesno == 2) {
                        finish();
                    }
                    break;
            }
        } else if (calledID == 1006) {
            if (yesno == 1) {
                finish();
            }
        }

        if (calledID == 1008) {
            if (yesno == 1) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
            if (yesno == 2) {
                finish();
            }


        }

    }


    /**
     * Sets the header to the English month name and the year, for example "March <year>" for month
     * index 2.
     */
    private void updateTitle(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, 1);
        monthTextView.setText(cal.getDisplayName(java.util.Calendar.MONTH, Calendar.LONG, Locale.ENGLISH) + " " + year);
    }

    /**
     * Reloads the month the calendar moved to, padding the month to two digits. Month index 2
     * gives "<year>-03-01" and index 10 gives "<year>-11-01".
     */
    @Override
    public void onMonthChange(int year, int month, int direction) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, 1);
        updateTitle(year, month);
        if ((month + 1) < 10) {
            GetInOut(year + "-0" + (month + 1) + "-01");
        } else {
            GetInOut(year + "-" + (month + 1) + "-01");
        }


    }

    /**
     * Shows the selected day's times and keeps the button only on today. For today it also sets
     * the button label and the stored day state.
     */
    @Override
    public void onDateClick(int year, int month, int day) {
        LogUtils.printVerbose("onDateClick", day + "/" + month + "/" + year);

        Calendar c = Calendar.getInstance();
        int CurrentYear = c.get(Calendar.YEAR);
        int CurrentMonth = c.get(Calendar.MONTH);
        int CurrentDay = c.get(Calendar.DAY_OF_MONTH);
        if ((year == CurrentYear) && (month == CurrentMonth) && (day == CurrentDay)) {
            dic_day_in.setVisibility(View.VISIBLE);
        } else {
            dic_day_in.setVisibility(View.GONE);
        }
        // c now holds the clicked date, which is stored as an unpadded "d/M/yyyy" string in
        // SP_DAY_IN_OUT_DATE.
        c.set(year, month, day);
        Calendar todaysDate = Calendar.getInstance();
        // The bound check compares the day number with the list size, so a day number larger than
        // the list is not looked up.
        if (arr_in_out != null && day <= arr_in_out.size()) {
            LogUtils.printVerbose(TAG, "Arr Size -- " + arr_in_out.size());
            // Entries are looked up by position, so the list must hold one entry per day of the
            // month in order, with index 0 for day 1. A day past the list size is not looked
            // up.
            dic_txt_day_in.setText(arr_in_out.get(day - 1).DayInDateTime);
            dic_txt_day_out.setText(arr_in_out.get(day - 1).DayOutDateTime);
            if ((year == todaysDate.get(Calendar.YEAR)) && (month == todaysDate.get(Calendar.MONTH)) && (day == todaysDate.get(Calendar.DAY_OF_MONTH))) {
                // Today has one of three states. No day-in time gives the "Day In" label, tag "T"
                // and MARK_DAY_IN. A day-in time without a day-out time gives "Day Out" and
                // ALLOW_CHECK_IN, and leaves the tag as it was. Both times hide the button and
                // store DAY_OUT.
                if (arr_in_out.get(day - 1).DayInDateTime.trim().length() == 0) {
                    dayInOutButtonText = "Day In";
                    dic_day_in.setTag(R.string.POSITION, "T");
                    dic_day_in.setVisibility(View.VISIBLE);
                    spm.SetSPDataString("SP_DAY_IN_OUT", Constants.MARK_DAY_IN);
                    spm.SetSPDataString("SP_DAY_IN_OUT_DATE", c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR));
                    LogUtils.printVerbose(TAG, "DayInOut--" + Constants.MARK_DAY_IN);
                }
                if (arr_in_out.get(day - 1).DayInDateTime.trim().length() > 0 && arr_in_out.get(day - 1).DayOutDateTime.trim().length() == 0) {
                    dic_day_in.setVisibility(View.VISIBLE);
                    dayInOutButtonText = "Day Out";
                    spm.SetSPDataString("SP_DAY_IN_OUT", Constants.ALLOW_CHECK_IN);
                    spm.SetSPDataString("SP_DAY_IN_OUT_DATE", c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR));
                    LogUtils.printVerbose(TAG, "DayInOut--" + Constants.ALLOW_CHECK_IN);
                }
                if (arr_in_out.get(day - 1).DayInDateTime.trim().length() > 0 && arr_in_out.get(day - 1).DayOutDateTime.trim().length() > 0) {
                    dic_day_in.setVisibility(View.GONE);
                    spm.SetSPDataString("SP_DAY_IN_OUT", Constants.DAY_OUT);
                    spm.SetSPDataString("SP_DAY_IN_OUT_DATE", c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR));
                    LogUtils.printVerbose(TAG, "DayInOut--" + Constants.DAY_OUT);
                }

                // The label and colour are applied only once a complete fix exists. Before that
                // the button keeps the "Getting Location" look until showLocation applies
                // dayInOutButtonText.
                if (fetchedLatitude != 0d && fetchedLongitude != 0d && !Smart.isStringNullOrEmpty(fetchedPlaceName)) {
                    dic_day_in.setText(dayInOutButtonText);
                    dic_day_in.setBackgroundColor(getResources().getColor(dayInOutButtonText.equals("Day In") ? R.color.Red_Light : R.color.GreenColor));
                }
            } else {
                // Any other date than today hides the button.
                dic_day_in.setVisibility(View.GONE);
            }

        }


    }

    /**
     * Posts a JSON body of personid, companyid and the month's first day. The response is handled
     * on the main thread, and the subscription is held in mCompositeDisposable so that onDestroy
     * can clear it.
     */
    private void GetInOut(String selDate) {
        customProgress.showProgress(CurrentActivity, !DeviceNetworkConnectivity.isConnectedFast(CurrentActivity) ? "Internet connection is slow...\n\n Please wait..." : "", false);

        Map<String, String> postParams = new HashMap<>();
        postParams.put("personid", UserId);
        postParams.put("companyid", CompanyId);
        postParams.put("month", selDate);

        JSONObject jsonObject = new JSONObject(postParams);

        RequestBody mFile = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        APIService service = RetrofitInstance.getRetrofitInstance(CurrentActivity).create(APIService.class);

        // The network call runs on the io scheduler and its result is delivered on the Android
        // main thread.
        mCompositeDisposable.add(service.getEmployeeDayInOutList(mFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::handleResponseDayInOutList, this::handleErrorDayInOutList));
    }

    /**
     * On success the records replace arr_in_out and the flag is set. The first record's month and
     * year then choose the date to select, which makes the calendar run its date-click handling
     * for that month. Entry 0 is read, so a non-null array is expected to have at least one
     * record.
     */
    private void handleResponseDayInOutList(EmployeeDayInOutListEntity employeeDayInOutListEntity) {

        if (employeeDayInOutListEntity != null) {
            if (employeeDayInOutListEntity.statuscode) {
                if (employeeDayInOutListEntity.arr != null) {
                    arr_in_out = employeeDayInOutListEntity.getArr();
                    received_employee_monthly_dayinout_data = true;
                    String[] arr = employeeDayInOutListEntity.arr.get(0).Date.replace("12:00:00 AM", "").replace(" ", "").split("/");
                    int mn = Integer.parseInt(arr[0]) - 1;
                    int yr = Integer.parseInt(arr[2]);

                    Calendar c = Calendar.getInstance();

                    // When the month is January (0), a server year ahead or behind selects the
                    // next or previous year in the same way.
                    if (mn > 0) {
                        if (yr < c.get(Calendar.YEAR)) {
                            calendarView.onDateClick(new SelectedDateItem(c.get(Calendar.YEAR) - 1, mn, c.get(Calendar.DAY_OF_MONTH)));
                        } else if (yr > c.get(Calendar.YEAR)) {
                            calendarView.onDateClick(new SelectedDateItem(c.get(Calendar.YEAR) + 1, mn, c.get(Calendar.DAY_OF_MONTH)));
                        } else {
                            calendarView.onDateClick(new SelectedDateItem(c.get(Calendar.YEAR), mn, c.get(Calendar.DAY_OF_MONTH)));
                        }
                    } else {
                        if (yr > c.get(Calendar.YEAR)) {
                            calendarView.onDateClick(new SelectedDateItem(c.get(Calendar.YEAR) + 1, mn, c.get(Calendar.DAY_OF_MONTH)));
                        } else if (yr < c.get(Calendar.YEAR)) {
                            calendarView.onDateClick(new SelectedDateItem(c.get(Calendar.YEAR) - 1, mn, c.get(Calendar.DAY_OF_MONTH)));
                        } else {
                            calendarView.onDateClick(new SelectedDateItem(c.get(Calendar.YEAR), mn, c.get(Calendar.DAY_OF_MONTH)));
                        }

                    }

                }
            } else {
                // A false status shows the server's error message and leaves the existing records
                // in place.
                CustomToast.makeText(CurrentActivity, employeeDayInOutListEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
            }

        }
        // The loading progress is hidden after every response, whatever its status.
        customProgress.hideProgress();
    }

    /**
     * A failed request hides the progress and leaves error reporting to
     * RetrofitInstance.handleError.
     */
    private void handleErrorDayInOutList(Throwable error) {
        customProgress.hideProgress();
        RetrofitInstance.handleError(CurrentActivity, error);
    }

    /**
     * Sends one multipart form. Its "data" part is the JSON of the entry, built by Gson with
     * serializeNulls so that "files": null is present. When an image file exists it is added as a
     * JPEG part named after the file. Any exception while building the request is printed and
     * nothing is sent.
     */
    private void SaveDayInOut(String selDate, String lat, String log, String address, String connectionFlag, File filename) {
        try {
            GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
            gsonBuilder.setPrettyPrinting();
            Gson gson = gsonBuilder.create();

            Map<String, Object> postParams = new HashMap<>();
            postParams.put("GPSisON", (isGPSON() ? "1" : "0")); // 1: for True (ON), 0: for false(OFF)
            postParams.put("lattitude", lat);
            postParams.put("longitude", log);
            postParams.put("personid", UserId);
            postParams.put("placename", TextUtils.isEmpty(address) ? "" : address);
            postParams.put("type", connectionFlag);
            postParams.put("devicetype", "Android");
            postParams.put("companyid", CompanyId);
            postParams.put("date", selDate);
            // The user's stored time zone goes with the entry. It is empty when none is stored.
            String userTimeZone = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_USER_TIME_ZONE", "");
            postParams.put("UserTimeZone", userTimeZone);


            postParams.put("files", null);

            MultipartBody.Builder mBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("data", gson.toJson(postParams));
            // The selfie, when one was taken, goes with the entry as a file part of its own name.
            if (filename != null && filename.exists())
                mBuilder.addFormDataPart(filename.getName(), filename.getName(), RequestBody.create(MediaType.parse("image/jpeg"), filename));
            MultipartBody mFile = mBuilder.build();

            // Writes the whole request body to the verbose log.
            LogUtils.printVerbose(TAG, WebService.BodyToString(mFile));

            APIService service = RetrofitInstance.getRetrofitInstance(CurrentActivity).create(APIService.class);

            mCompositeDisposable.add(service.saveEmployeeDayInOut(mFile)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponseSaveDayInOut, this::handleErrorSaveDayInOut));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Success reloads the current month and selects today, so onDateClick sets the next label. On
     * failure the server message is shown. The message about a pending day out for the previous
     * date switches the button to "Day Out" with tag "P", which makes the next day out skip the
     * confirmation.
     */
    private void handleResponseSaveDayInOut(BaseEntity baseEntity) {
        customProgress_save.hideProgress();
        if (baseEntity.statuscode) {
            // refresh the calendar view
            Calendar c = Calendar.getInstance();
            GetInOut(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-01");
            calendarView.onDateClick(new SelectedDateItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)));
        } else {
            CustomToast.makeText(CurrentActivity, baseEntity.getErrordata().message, Toast.LENGTH_LONG, CustomToast.WARNING).show();
            if (baseEntity.getErrordata().message.equalsIgnoreCase("First Mark DayOut Of Previous Date")) {
                dayInOutButtonText = "Day Out";
                dic_day_in.setTag(R.string.POSITION, "P");
                dic_day_in.setText(dayInOutButtonText);
                dic_day_in.setBackgroundColor(getResources().getColor(dayInOutButtonText.equals("Day In") ? R.color.Red_Light : R.color.GreenColor));
            }

        }
        // The button is released after both successful and failed responses.
        dic_day_in.setEnabled(true);
    }

    /**
     * A network failure releases the button, hides the save progress and passes the error to
     * RetrofitInstance.handleError.
     */
    private void handleErrorSaveDayInOut(Throwable error) {
        dic_day_in.setEnabled(true);
        customProgress_save.hideProgress();
        RetrofitInstance.handleError(CurrentActivity, error);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps imgPath across recreation. onRestoreInstanceState reads it back under the same
        // key.
        outState.putString("imgPath", imgPath);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restore UI state from the savedInstanceState.
        // This bundle has also been passed to onCreate.
        imgPath = savedInstanceState.getString("imgPath");
    }

    /**
     * Looks only at the GPS provider. Network-only location counts as off.
     */
    private boolean isGPSON()
    {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 1001 is LOCATION_PERMISSION_ID. CAMERA is the camera request and ACCESS_FINE_LOCATION the location
            // request, both made from onDialogResult.
            case LOCATION_PERMISSION_ID:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                }
                break;

            case PermissionRequestCode.CAMERA: // camera permission request
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The capture dialog gets today as an unpadded "yyyy-M-d" date, the same form
                    // onClick uses.
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    captureImageAndLocationDialog = CaptureImageAndLocationDialog.newInstance((cal.get(java.util.Calendar.YEAR) + "-" + (cal.get(java.util.Calendar.MONTH) + 1) + "-" + cal.get(java.util.Calendar.DAY_OF_MONTH)));
                    captureImageAndLocationDialog.setCancelable(false);
                    captureImageAndLocationDialog.setFragmentManager(getSupportFragmentManager());
                    captureImageAndLocationDialog.showForResult(CurrentActivity, DIALOG_CAPTURE_IMAGE);
                } else {
                    Smart.ShowErrorMessageBox(CurrentActivity, "Alert!", SnackbarMessages.CAMERA_DENIED);
                }
                break;
            case PermissionRequestCode.ACCESS_FINE_LOCATION: // location permission request
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                } else {
                    // A denied location permission shows dialog 1008, which offers this app's
                    // settings or closes the screen.
                    Smart.showYesNoDialog(CurrentActivity, "Alert!", "Please Give Location Permission To Mark Attendance.", "Setting", "Quit", false, 1008, this, getSupportFragmentManager());

                }
                break;
        }
    }

    @Override
    public void onDialogResult(int requestCode, int responseCode, Intent data) {
        // result of the runtime permission request
        boolean isConnected = true;
        if (requestCode == DIALOG_CAPTURE_IMAGE)
        {
            if (responseCode == Activity.RESULT_OK) // result callback for parent from child custom dialog
            {
                // The capture dialog returns the image file name, the date and its own location
                // fix. These values, not the activity's fetched fields, go into the save.
                String filename = data.getExtras().getString("FileName");
                String selDate = data.getExtras().getString("Date");
                Double lattitude = data.getExtras().getDouble(Constants.LATTITUDE);
                Double logitude = data.getExtras().getDouble(Constants.LONGITUDE);
                String address = data.getExtras().getString(Constants.LOCATION_ADDRESS);
                // The name of the compressed copy is worked out from the captured file name, and
                // that file is the one uploaded when it exists.
                final String cmp_filename = ImageCompression.getFilename(filename);
                File file = new File(cmp_filename);
                LogUtils.printVerbose(TAG, "Filename--" + filename);
                SaveAction(selDate, lattitude, logitude, address, dic_day_in.getText().toString().replace(" ", "").toLowerCase(), file);
            } else {
                customProgress_save.hideProgress();
                dic_day_in.setEnabled(true);
            }
        }
        if (requestCode == DIALOG_CAMERA_PERMISSION_RESULT)
        {
            if (responseCode == Activity.RESULT_OK) // result ok then go for getting permission else nothing
            {
                // A true return from requestPermission is handled as a denial: a toast is shown
                // and the button released. Otherwise the answer arrives in
                // onRequestPermissionsResult with code CAMERA.
                isConnected = RunTimePermission.requestPermission(CurrentActivity, Manifest.permission.CAMERA, PermissionRequestCode.CAMERA);
                if (isConnected) {
                    CustomToast.makeText(CurrentActivity, SnackbarMessages.CAMERA_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    customProgress_save.hideProgress();
                    dic_day_in.setEnabled(true);
                }
            } else {
                // Declining the camera explanation dialog shows the denial toast and ends the
                // attempt.
                CustomToast.makeText(CurrentActivity, SnackbarMessages.CAMERA_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                customProgress_save.hideProgress();
                dic_day_in.setEnabled(true);
            }
        }

        if (requestCode == DIALOG_LOCATION_PERMISSION_RESULT) {
            if (responseCode == Activity.RESULT_OK) {
                // A true return is handled as a denial. Otherwise the answer arrives with code
                // ACCESS_FINE_LOCATION.
                isConnected = RunTimePermission.requestPermission(CurrentActivity, Manifest.permission.ACCESS_FINE_LOCATION, PermissionRequestCode.ACCESS_FINE_LOCATION);
                if (isConnected) {
                    Smart.showYesNoDialog(CurrentActivity, "Alert!", "You denied for Location Permission. So, You can't mark attendance.", "Ok", "", false, 1006, this, getSupportFragmentManager());
                }
            } else {
                // Declining the location explanation shows dialog 1006, whose Ok closes the
                // screen.
                Smart.showYesNoDialog(CurrentActivity, "Alert!", "You denied for Location Permission. So, You can't mark attendance.", "Ok", "", false, 1006, this, getSupportFragmentManager());
            }

        }
        if (requestCode == DIALOG_GO_TO_LOCATION_SETTINGS) {
            if (responseCode == Activity.RESULT_OK) {
                // A positive answer opens the system location source settings.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        }
    }

    // Start location listener
    private void startLocation() {
        dic_day_in.setEnabled(false);
        dic_day_in.setText("Getting Location");
        dic_day_in.setBackgroundColor(getResources().getColor(R.color.LightGrey));
        provider = new LocationGooglePlayServicesProvider();
        provider.init(CurrentActivity, LoggerFactory.buildLogger(true));
        // The provider checks the location settings. The result of any prompt comes back through
        // onActivityResult, which passes it to this provider.
        provider.setCheckLocationSettings(true);

        SmartLocation smartLocation = new SmartLocation.Builder(CurrentActivity).logging(true).build();
        smartLocation.location(provider)
                .oneFix()
                .start(this);
    }

    /**
     * Stops location updates through the library. It is called after a fix is taken and in onStop.
     */
    private void stopLocation() {
        SmartLocation.with(this).location().stop();
    }

    /**
     * Stores the coordinates, stops updates and looks up a place name. The device geocoder is
     * tried first. The web geocoding service is used only when that yields nothing and no place
     * name is stored yet. The button label comes back at once, before the name arrives, so a tap
     * made in between gets the "Location Not Found" warning.
     */
    private void showLocation(Location location) {
        if (location != null) {

            fetchedLatitude = location.getLatitude();
            fetchedLongitude = location.getLongitude();
            stopLocation();

            if (Geocoder.isPresent()) {
                SmartLocation.with(this).geocoding()
                        .reverse(location, new OnReverseGeocodingListener() {
                            @Override
                            public void onAddressResolved(Location original, List<Address> results) {
                                if (results.size() > 0) {
                                    Address result = results.get(0);
                                    StringBuilder builder = new StringBuilder();
                                    List<String> addressFragments = new ArrayList<String>();
                                    // The loop includes getMaxAddressLineIndex. An address with no
                                    // lines makes the index -1, so the loop adds nothing and the
                                    // fallback path runs.
                                    for (int i = 0; i <= result.getMaxAddressLineIndex(); i++) {
                                        addressFragments.add(result.getAddressLine(i));
                                    }
                                    builder.append(TextUtils.join(", ", addressFragments));
                                    if (!Smart.isStringNullOrEmpty(builder.toString())) {
                                        // A new address replaces the stored name. An empty result
                                        // keeps a name from an earlier fix, even though the
                                        // coordinates have changed.
                                        fetchedPlaceName = builder.toString();
                                    } else {
                                        if (Smart.isStringNullOrEmpty(fetchedPlaceName)) {
                                            GetLocationFromGoogleAPI(fetchedLatitude, fetchedLongitude);
                                        }
                                    }

                                } else {
                                    if (Smart.isStringNullOrEmpty(fetchedPlaceName)) {
                                        GetLocationFromGoogleAPI(fetchedLatitude, fetchedLongitude);
                                    }
                                }
                            }
                        });
            } else {
                if (Smart.isStringNullOrEmpty(fetchedPlaceName)) {
                    GetLocationFromGoogleAPI(fetchedLatitude, fetchedLongitude);
                }
            }


            // The button shows the state label again in red for day in and green for day out. It
            // was re-enabled in onLocationUpdated.
            dic_day_in.setText(dayInOutButtonText);
            dic_day_in.setBackgroundColor(getResources().getColor(dayInOutButtonText.equals("Day In") ? R.color.Red_Light : R.color.GreenColor));
        }
    }

    @Override
    public void onLocationUpdated(Location location) {
        if (captureImageAndLocationDialog != null) {
            captureImageAndLocationDialog.onLocationUpdated(location);
        } else {
            dic_day_in.setEnabled(true);
            showLocation(location);
        }
    }

    // life cycle methods
    @Override
    protected void onStart() {
        boolean checkLocationPermission = RunTimePermission.checkPermission(CurrentActivity, android.Manifest.permission.ACCESS_FINE_LOCATION);
        if (!checkLocationPermission) {
            PermissionDialog locationPermissionDialog = PermissionDialog.newInstance(getString(R.string.permission_location));
            locationPermissionDialog.setCancelable(false);
            locationPermissionDialog.showForResult(CurrentActivity, DIALOG_LOCATION_PERMISSION_RESULT);
        }
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPrefManager sp = new SharedPrefManager(CurrentActivity);
        if (!sp.GetSPDataBoolean("SP_ATTENDANCE_WITH_SELFIE", false)) {
            boolean checkLocationPermission = RunTimePermission.checkPermission(CurrentActivity, android.Manifest.permission.ACCESS_FINE_LOCATION);
            if (checkLocationPermission) {
                startLocation();
            }

        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        stopLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.clear();
    }

    /**
     * Asks the web geocoding service to reverse-geocode the coordinates, sent as "lat,lon", for
     * example "12.5,77.25". The response is handled on the main thread.
     */
    private void GetLocationFromGoogleAPI(double lat, double lon) {
        LogUtils.printVerbose(TAG, "https://maps.googleapis.com/maps/api/geocode/");
        APIService service = RetrofitInstance.getRetrofitInstanceForGoogleAPI("https://maps.googleapis.com/maps/api/geocode/").create(APIService.class);
        mCompositeDisposable.add(service.getLocationData(lat + "," + lon, "YOUR_GOOGLE_MAPS_API_KEY")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::handleResponseLocation, this::handleErrorLocation));

    }

    /**
     * Only an "OK" status with at least one result sets the place name, taken from the first
     * result's formatted address. Any other status shows a warning, and a null status is ignored.
     */
    private void handleResponseLocation(GoogleMapAPIEntity googleMapAPIEntity) {

        if (googleMapAPIEntity.getStatus() != null) {
            if (googleMapAPIEntity.getStatus().equals("OK")) {
                if (googleMapAPIEntity.getResults() != null && googleMapAPIEntity.getResults().size() > 0) {
                    fetchedPlaceName = googleMapAPIEntity.getResults().get(0).getFormatted_address();
                }
            } else {
                CustomToast.makeText(CurrentActivity, "Google Is not able to find Location. Try Again.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            }
        }
    }

    /**
     * A failed geocoding request leaves the place name unchanged and passes the error to
     * RetrofitInstance.handleError.
     */
    private void handleErrorLocation(Throwable error) {
        RetrofitInstance.handleError(CurrentActivity, error);
    }
}
