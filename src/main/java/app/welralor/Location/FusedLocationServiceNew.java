package app.welralor.Location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Started service that takes one location fix, posts it as a check-in, and then stops. Which
 * endpoint is used depends on the From extra: the live check-in endpoint or the auto check-in
 * endpoint. Bound clients get the instance through LocalBinder.
 */
public class FusedLocationServiceNew extends Service implements WebService.WSResponse {

    private static final String TAG = FusedLocationServiceNew.class.getSimpleName();
    public String Message;
    public String From;
    private static int NOTIFICATION_ID = 1;
    private LocationRequest mLocationRequest;
    private FusedLocationProviderClient mFusedLocationClient;
    private IBinder mBinder = new LocalBinder();
    public String Last_Lattitude;
    public String Last_Longitude;
    private Boolean servicesAvailable = false;

    private PowerManager.WakeLock mWakeLock;

    @Override
    public void onCreate() {
        super.onCreate();
        mInProgress = false;
        servicesAvailable = servicesConnected();
        // Below Android 8.0 no channel or foreground notification is set up, so the service runs
        // as a plain background service there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String notificationChannelId;
            notificationChannelId = "checking_for_data";
            NotificationChannel channel = new NotificationChannel(
                    notificationChannelId,
                    "Checking for data..",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            channel.enableVibration(false);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, notificationChannelId);
            Notification notification = notificationBuilder.setContentTitle("")
                    .setContentText("").build();
            // The notification has an empty title and text. It exists only so the service can run
            // in the foreground while it waits for a fix.
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY restarts deliver a null intent. In that case Message and From fall back to
        // empty strings.
        if (intent != null) {
            Message = intent.getStringExtra("Message");
            From = intent.getStringExtra(Constants.FROM);
        } else {
            Message = "";
            From = "";
        }

        // Message is expected as "lat,lng". For example, "12.97,77.59" gives Last_Lattitude
        // "12.97" and Last_Longitude "77.59". An empty Message gives "0" and "0".
        if (Message.length() > 0) {
            String[] arrMsg = Message.split(",");
            Last_Lattitude = arrMsg[0];
            Last_Longitude = arrMsg[1];
        } else {
            Last_Lattitude = "0";
            Last_Longitude = "0";
        }

        // The wake lock is created once per instance and acquired with no timeout. It keeps the
        // CPU running until onDestroy releases it.
        PowerManager mgr = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (this.mWakeLock == null && mgr != null) {
            this.mWakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakeLock");
        }
        if (!this.mWakeLock.isHeld()) {
            this.mWakeLock.acquire();
        }
        if (servicesAvailable && !mInProgress) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            getLocation();
        }
        return START_STICKY;
    }

    @SuppressLint("MissingPermission")
    private void getLocation() {
        // Below API 23 the permission is granted at install time, so no runtime check is made.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                createAndCheckLocationRequest();
            } else {
                GPSisOFF("Auto Checkin - GPS Permission is not given by user");
            }
        } else {
            createAndCheckLocationRequest();
        }
    }

    private void createAndCheckLocationRequest() {
        mLocationRequest = new LocationRequest();
        // Asks for updates every 10 s, but accepts them as often as every 5 s. High accuracy may
        // switch on GPS.
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);

        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                requestLocationUpdate();
            }
        });
        // A service cannot show the settings dialog, so a resolvable failure is recorded as GPS
        // off and the service stops. Other failures call nothing, and the service keeps running.
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if (e instanceof ResolvableApiException) {
                    GPSisOFF("Auto Checkin - GPS IS OFF");
                }
            }
        });
    }

    public void requestLocationUpdate() {
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            GPSisOFF("Auto Checkin - GPS Permission is not given by user");
            return;
        }
        // A null looper delivers callbacks on this thread's looper, which is the main thread for a
        // service. Because of this, stopSelf inside the callback cannot run onDestroy until the
        // callback returns.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
    }

    /**
     * Posts a check-in with zero coordinates and the given reason, then stops the service. Any
     * exception while posting is printed and swallowed, so stopSelf is always reached.
     */
    private void GPSisOFF(String gpsReason) {
        try {
            if (From.equalsIgnoreCase(Constants.LocationFromLiveCheckIn)) {
                SaveLiveCheckIn("0", "0", "", "", "", gpsReason, false);
            } else {
                SaveAutoCheckIn("0", "0", "", 0.0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        stopSelf();
    }

    /**
     * Check if Google Services are Available in device.
     */
    private boolean servicesConnected() {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        return (resultCode == ConnectionResult.SUCCESS);
    }

    /**
     * One-shot listener. Every location in the first batch is handled, then updates are removed.
     */
    private LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult == null) {
                return;
            }
            for (Location location : locationResult.getLocations()) {
                LogUtils.printVerbose(TAG, "Lat :" + location.getLatitude() + " Long :" + location.getLongitude());
                // Locations from a mock provider are dropped without posting anything.
                if (Smart.isLocationFromMockProvider(FusedLocationServiceNew.this, location)) {
                    // Mock locations are skipped
                } else {
                    String CurrentLocation = location.getLatitude() + "," + location.getLongitude();
                    LogUtils.printVerbose(TAG, "debug----" + CurrentLocation);
                    // Only a fix with both coordinates positive stops the service here. Other
                    // fixes are still posted, but the service keeps running.
                    if (location.getLatitude() > 0 && location.getLongitude() > 0) {
                        stopSelf();
                    }
                    Bundle bundle = getAddress(location.getLatitude(), location.getLongitude());
                    try {
                        if (From.equalsIgnoreCase(Constants.LocationFromLiveCheckIn)) {
                            SaveLiveCheckIn(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
                                    bundle.getString(Constants.Address), bundle.getString(Constants.CityName),
                                    bundle.getString(Constants.AreaName), "Auto Checkin", true);
                        } else {
                            SaveAutoCheckIn(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
                                    bundle.getString(Constants.Address), Double.parseDouble("0"));
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                }
            }
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    private boolean mInProgress;

    @Override
    public void onDestroy() {
        mInProgress = false;
        // Removes updates again in case the service is stopped before a fix arrives.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        if (this.mWakeLock != null) {
            this.mWakeLock.release();
            this.mWakeLock = null;
        }
        super.onDestroy();
    }

    /**
     * Gives clients in the same process direct access to this service instance.
     */
    public class LocalBinder extends Binder {
        public FusedLocationServiceNew getServerInstance() {
            return FusedLocationServiceNew.this;
        }
    }

    /**
     * Posts one check-in to EmployeeCheckin. The body is a JSON array with a single object, and
     * the event id CUSTOMER_EMPLOYEE_CHECK_IN_URL_CODE tags the reply.
     */
    private void SaveLiveCheckIn(String Latitude, String Longitude, String Address, String CityName, String AreaName, String GpsReason, Boolean GpsStatus) throws IOException {
        Map<String, String> dataMap = new HashMap<>();
        SharedPrefManager spm = new SharedPrefManager(getApplicationContext());
        String UserID = spm.GetSPDataString("SP_UserID", "0");
        // Each value falls back to "0" when the preference is not set.
        String RandomCheckinPlace = spm.GetSPDataString("SP_RANDOM_CHECKIN", "0");
        String RandomPlaceIDDetail = spm.GetSPDataString("SP_VISIT_TYPE_DETAIL", "0");

        dataMap.put("CheckinDatetime", DateTimeUtils.ConvertMiliSecondsToDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
        dataMap.put("CheckedinPlace", RandomCheckinPlace);
        dataMap.put("CheckedPlaceIdDetail", RandomPlaceIDDetail);
        dataMap.put("longitude", Longitude);
        dataMap.put("lattitude", Latitude);
        dataMap.put("AccuracyInMeters", "0");
        dataMap.put("Remarks", GpsReason);
        dataMap.put("UserId", UserID);
        // Live check-ins store GPS state as the string "1" or "0".
        dataMap.put("GPSisON", GpsStatus ? "1" : "0");
        dataMap.put("DistanceInKM", "0.0");
        dataMap.put("PlaceName", Address);
        dataMap.put("VisitTypeObjective", "");
        dataMap.put("checkinarea", AreaName);
        dataMap.put("checkincity", CityName);

        JSONObject postData = new JSONObject(dataMap);
        String strPostData = postData.toString();
        LogUtils.printVerbose(TAG, "FP--> " + strPostData);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, "[" + strPostData + "]");
        WebService.FetchData(getApplicationContext(), WebAPIConstants.MAIN_URL + "EmployeeCheckin", body, WebURLCode.CUSTOMER_EMPLOYEE_CHECK_IN_URL_CODE);
    }

    /**
     * Posts to EmployeeCheckinAuto/Checkin as a bare JSON object with event id EMPLOYEE_AUTO_CHECK_IN_URL_CODE.
     * SaveCheckInDistance is only logged.
     */
    private void SaveAutoCheckIn(String Latitude, String Longitude, String Address, Double SaveCheckInDistance) throws IOException {
        LogUtils.printVerbose(TAG, "SaveCheckInDistance--->" + SaveCheckInDistance);
        SharedPrefManager spm = new SharedPrefManager(getApplicationContext());
        String UserID = spm.GetSPDataString("SP_UserID", "0");
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("UserId", UserID);
        dataMap.put("CheckinDatetime", DateTimeUtils.ConvertMiliSecondsToDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
        dataMap.put("CheckedinPlace", "0");
        dataMap.put("longitude", Longitude);
        dataMap.put("latitude", Latitude);
        dataMap.put("Remarks", "Auto Checkin");
        dataMap.put("PlaceName", Address);
        dataMap.put("devicetype", "Android");

        JSONObject postData = new JSONObject(dataMap);
        String strPostData = postData.toString();
        LogUtils.printVerbose(TAG, "FP--> " + strPostData);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, strPostData);
        WebService.FetchData(getApplicationContext(), WebAPIConstants.MAIN_URL + "EmployeeCheckinAuto/Checkin", body, WebURLCode.EMPLOYEE_AUTO_CHECK_IN_URL_CODE);
    }



    @Override
    public void OnResponse(String eventName, String returnMsg, String jsonData) {
        if (eventName.equals(WebURLCode.EMPLOYEE_AUTO_CHECK_IN_URL_CODE)) {
            LogUtils.printVerbose(TAG, "RESPONSE----" + jsonData);
            if (returnMsg.equals("Success")) {
                //Nothing to do here
            } else {
                //Nothing to do here
            }
        }
    }
    /**
     * Reverse-geocodes a point into Address, CityName and AreaName. With no network the bundle is
     * empty. With both coordinates at 0.0 it holds empty strings. If geocoding fails or
     * finds nothing, it is also empty.
     */
    public Bundle getAddress(Double Latitude, Double Longitude)  {
        Bundle bundle = new Bundle();
        if (Smart.isNetworkAvailable(getApplicationContext())) {
            if (!(Latitude == 0 && Longitude == 0)) {
                String addressInfo = "";
                Geocoder gcd = new Geocoder(getApplicationContext(), Locale.getDefault());
                List<Address> addresses;
                try {
                    addresses = gcd.getFromLocation(Latitude, Longitude, 1);
                    if (addresses != null && addresses.size() > 0) {
                        Address address = addresses.get(0);
                        StringBuilder sb = new StringBuilder();
                        // The address lines are joined with a trailing comma. For example, lines
                        // "12 main rd" and "city" give "12 main rd,city," before title-casing.
                        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                            sb.append(address.getAddressLine(i)).append(",");
                        }
                        bundle.putString(Constants.Address, Smart.isStringNullOrEmpty(sb.toString()) ? "" : Smart.toTitleCase(sb.toString()));

                        bundle.putString(Constants.CityName, Smart.isStringNullOrEmpty(address.getLocality()) ? "" : address.getLocality());
                        bundle.putString(Constants.AreaName, Smart.isStringNullOrEmpty(address.getSubLocality()) ? "" : address.getSubLocality());
                        addressInfo = sb.toString();
                        LogUtils.printVerbose(TAG, "Address-->" + addressInfo);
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
        return bundle;
    }
}
