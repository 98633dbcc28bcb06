/*
 * Handles geofence transition intents on the IntentService worker thread. Each intent's coordinate
 * extras are copied into the lat and lon fields. A geofencing error is only logged, and the method
 * stops there. Otherwise a notification is posted for entry or dwell, for exit, or for any other
 * transition, and for entry and exit the coordinates are reverse-geocoded through getAddress.
 * showNotification builds a high-priority notification that opens DayInOutActivity. SaveDayInOut
 * posts a day-in or day-out record to the web API, and on one specific server reply it calls
 * itself again as "dayout".
 */
package app.welralor.geofencing;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.welralor.R;
import app.welralor.activity.DayInOutActivity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.entities.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * Listener for geofence transition changes.
 * <p>
 * Receives geofence transition events from Location Services in the form of an Intent containing
 * the transition type that triggered the transition. Creates a notification
 * as the output.
 */
public class GeofenceTransitionsIntentService extends IntentService {
    private static final String TAG = "GeofenceTransitions";

    /**
     * Overwritten at the start of every onHandleIntent and read when geocoding; both are 0.0 when
     * the intent or its extras are absent.
     */
    private Double lat,lon;

    /**
     * This constructor is required, and calls the super IntentService(String) constructor with
     * the name for a worker thread.
     */
    public GeofenceTransitionsIntentService() {
        // The name passed to super names the worker thread, which handles queued intents one at a
        // time.
        super("GeofenceTransitionsIntentService");
    }

    /**
     * Handles incoming intents.
     * @param intent The Intent sent by Location Services.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // With a null intent or missing extras, both values become 0.0, and getAddress then
        // returns empty strings instead of geocoding.
        if (intent != null) {
            lat = intent.getDoubleExtra(Constants.LATTITUDE, 0.0);
            lon = intent.getDoubleExtra(Constants.LONGITUDE, 0.0);
        }else {
            lat = 0.0;
            lon = 0.0;
        }

        LogUtils.printVerbose(TAG, "onHandleIntent");
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // On error only the code is logged; no notification is posted and no address is looked up.
        if (geofencingEvent.hasError()) {
            LogUtils.printVerbose(TAG, "Goefencing Error " + geofencingEvent.getErrorCode());
            return;
        }

        // Get the transition type.
        int geofenceTransition = geofencingEvent.getGeofenceTransition();

        LogUtils.printVerbose(TAG, "geofenceTransition = " + geofenceTransition + " Enter : " + Geofence.GEOFENCE_TRANSITION_ENTER + "Exit : " + Geofence.GEOFENCE_TRANSITION_EXIT);

        // Dwell is handled exactly like entry.
        if ((geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) || (geofenceTransition == Geofence.GEOFENCE_TRANSITION_DWELL)) {
            showNotification("Entered", "Entered the Location");

            // Reads the current date and resolves the stored coordinates to an address; the
            // Geocoder lookup in getAddress runs synchronously on this worker thread.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // The address is null when geocoding found nothing or threw, because the bundle then
            // holds no entry for the key.
            Bundle addressBundle = getAddress(lat, lon);
            String address = addressBundle.getString(Constants.Address);
        } else if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            LogUtils.printVerbose(TAG, "Showing Notification...");
            showNotification("Exited", "Exited the Location");

            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            Bundle addressBundle = getAddress(lat, lon);
            String address = addressBundle.getString(Constants.Address);
        } else {
            // Any transition value other than enter, dwell or exit gets an "Error" notification.
            showNotification("Error", "Error");
            LogUtils.printVerbose(TAG, "Error ");
        }
    }

    public void showNotification(String title, String msg) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(GeofenceTransitionsIntentService.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(this, DayInOutActivity.class);
        // If DayInOutActivity is already in the task, the activities above it are cleared, and an
        // instance already on top is reused instead of recreated.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, which is updated in place.
        PendingIntent intent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The content title is fixed, the title argument becomes the content text and msg becomes
        // the expanded big text; auto-cancel removes the notification when it is tapped.
        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Title")
                .setContentText(title)
                .setContentIntent(intent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .build();
        // The millisecond clock is truncated to int, so notifications posted at different times
        // get different ids and stack up rather than replacing each other.
        int id = (int) System.currentTimeMillis();
        notificationManager.notify(id, notification);
    }

    /**
     * Posts the form to the SaveEmployeeDayInOut endpoint; the outcome is reported only through
     * notifications from the callback.
     */
    private void SaveDayInOut(final String date, final Double lat, final Double lon, final String address, final String type) {

        SharedPrefManager sharedPrefManager = new SharedPrefManager(getApplicationContext());
        // When no user id is stored, "0" is sent.
        String UserID = sharedPrefManager.GetSPDataString("SP_UserID", "0");

        FormBody formBody = new FormBody.Builder()
                .add("date", date)
                .add("userid", UserID)
                .add("lattitude", String.valueOf(lat))
                .add("longitude", String.valueOf(lon))
                .add("placename", TextUtils.isEmpty(address) ? "" : address)
                .add("type", type)
                .add("GPSisON", "1")
                .add("IsNeedToCheckVisit", "1")
                .build();
        try {
            // The reply is handled in the callback, and onFailure is empty, so a network failure
            // produces neither a notification nor a log line.
            WebService.post(WebAPIConstants.MAIN_URL + "SaveEmployeeDayInOut", formBody, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Replies without a successful HTTP status are ignored.
                    if (response.isSuccessful()) {
                        try {
                            String jsonData = response.body().string();
                            LogUtils.printVerbose(TAG, "response----" + jsonData);
                            if (!Smart.isStringNullOrEmpty(jsonData)) {
                                // The body is parsed as a single BaseEntity and wrapped in a
                                // one-element list, so index 0 is always that object.
                                BaseEntity data = Smart.GetGSON().fromJson(jsonData, BaseEntity.class);
                                ArrayList<BaseEntity> baseEntities = new ArrayList<>(Arrays.asList(data));

                                // A status code of "1" means the record was saved.
                                if (baseEntities.get(0).getStatuscode().equals("1")) {
                                    showNotification(type, type + " Done!!");
                                } else if (baseEntities.get(0).getMessage().equalsIgnoreCase("First Mark DayOut Of Previous Date")) {
                                    showNotification(type, "Doing Previous Day Out");
                                    Calendar calendar = Calendar.getInstance();
                                    int year = calendar.get(Calendar.YEAR);
                                    int month = calendar.get(Calendar.MONTH);
                                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                                    // Calendar.MONTH is zero-based, hence month + 1; nothing is
                                    // zero-padded, so the fifth day of the first month ends in
                                    // "-1-5".
                                    String date = (year + "-" + (month + 1) + "-" + day);
                                    // Here lat and lon are the method's parameters, not the
                                    // fields.
                                    Bundle addressBundle = getAddress(lat, lon);
                                    String address = addressBundle.getString(Constants.Address);

                                    // The new post goes through the same callback, so each further
                                    // reply with that message triggers another post.
                                    SaveDayInOut(date, lat, lon, TextUtils.isEmpty(address) ? "" : address, "dayout");
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while parsing, including a missing status code or
                            // message, is only printed.
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Bundle getAddress(Double cameralatitude, Double cameralongitude) {
        Bundle bundle = new Bundle();
        StringBuilder stringBuilder = new StringBuilder();
        List<Address> addresses;
        // Geocoding runs only when both values are strictly positive; zero or negative coordinates
        // get empty strings.
        if (cameralatitude > 0 && cameralongitude > 0) {
            Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
            try {
                // At most one result is requested.
                addresses = geocoder.getFromLocation(cameralatitude, cameralongitude, 1);
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    // Each address line is appended followed by a comma, so the lines "A" and "B"
                    // give "A,B," before title-casing.
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        stringBuilder.append(address.getAddressLine(i)).append(",");
                    }
                    bundle.putString(Constants.Address, Smart.isStringNullOrEmpty(stringBuilder.toString()) ? "" : Smart.toTitleCase(stringBuilder.toString()));
                    // City and area fall back to empty strings when the locality or sub-locality
                    // is null or empty.
                    bundle.putString(Constants.CityName, Smart.isStringNullOrEmpty(address.getLocality()) ? "" : address.getLocality());
                    bundle.putString(Constants.AreaName, Smart.isStringNullOrEmpty(address.getSubLocality()) ? "" : address.getSubLocality());
                    LogUtils.printVerbose(TAG, "Address-->" + stringBuilder.toString());
                }
            } catch (Exception ex) {
                // When geocoding throws or returns no address, the bundle is returned empty, and
                // callers then get null from getString.
                ex.printStackTrace();
            }
        } else {
            bundle.putString(Constants.Address, "");
            bundle.putString(Constants.CityName, "");
            bundle.putString(Constants.AreaName, "");
        }
        return bundle;
    }
}
