package app.welralor.Location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.databasemanager.TabLatLong;
import app.welralor.interfaces.Constants;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

/**
 * Background location tracking. While it runs, every fix (mock locations left out) is kept as a
 * TabLatLong row for the signed-in user; WifiReceiver uploads those rows to SaveLocation once the
 * device is on Wi-Fi. It marks itself running ("runningInBackground" in the preferences file named
 * after the package), so LocationServiceReceiver starts it again after a reboot.
 */
public class FusedLocationService extends Service {

    private static final String TAG = FusedLocationService.class.getSimpleName();
    private static final int NOTIFICATION_ID = 2;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    private boolean mInProgress = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.printVerbose(TAG, "Location permission is not given by user");
            stopSelf();
            return START_NOT_STICKY;
        }
        StartForeground();
        SharedPreferences mPrefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        mPrefs.edit().putBoolean(Constants.RUNNING, true).apply();

        if (!mInProgress && servicesConnected()) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            requestLocationUpdates();
        }
        return START_STICKY;
    }

    /**
     * Tracking goes on while the app is in the background, so from Android 8.0 it runs in the
     * foreground (as a location service) with a notification.
     */
    private void StartForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String notificationChannelId = "tracking_location";
            NotificationChannel channel = new NotificationChannel(notificationChannelId, "Tracking location", NotificationManager.IMPORTANCE_LOW);
            channel.enableVibration(false);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            Notification notification = new NotificationCompat.Builder(this, notificationChannelId)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("Tracking location")
                    .build();
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    @SuppressLint("MissingPermission")
    private void requestLocationUpdates() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(Constants.UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(Constants.FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
        mInProgress = true;
    }

    private boolean servicesConnected() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    private final LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult == null) {
                return;
            }
            for (Location location : locationResult.getLocations()) {
                if (!Smart.isLocationFromMockProvider(FusedLocationService.this, location)) {
                    SaveLocation(location);
                }
            }
        }
    };

    /**
     * Keeps one fix for upload: the user, the date (yyyy-MM-dd), the hour and minute of the fix and
     * the provider that gave it.
     */
    private void SaveLocation(Location location) {
        String UserID = new SharedPrefManager(getApplicationContext()).GetSPDataString("SP_UserID", "");
        if (Smart.isStringNullOrEmpty(UserID)) {
            return;
        }
        long time = location.getTime() > 0 ? location.getTime() : System.currentTimeMillis();
        new TabLatLong(UserID,
                DateTimeUtils.ConvertMiliSecondsToDate(time, "yyyy-MM-dd"),
                Integer.parseInt(DateTimeUtils.ConvertMiliSecondsToDate(time, "HH")),
                Integer.parseInt(DateTimeUtils.ConvertMiliSecondsToDate(time, "mm")),
                location.getLatitude(), location.getLongitude(), location.getProvider()).save();
        LogUtils.printVerbose(TAG, "Lat :" + location.getLatitude() + " Long :" + location.getLongitude());
    }

    @Override
    public void onDestroy() {
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        mInProgress = false;
        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(Constants.RUNNING, false).apply();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
