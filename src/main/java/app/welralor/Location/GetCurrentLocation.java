package app.welralor.Location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.Smart;
import app.welralor.controls.CustomToast;
import app.welralor.interfaces.YesNoAlertDialogListener;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * Fetches one location for the hosting activity and hands it to that activity through
 * GetLocationListener. The object is plain, not a component. The activity must forward
 * onRequestPermissionsResult and onActivityResult here, or the permission and settings flows stop.
 */
public class GetCurrentLocation implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * The request codes must not clash with other codes the host activity uses.
     */
    private final int LOCATION_PERMISSION = 1011;
    private final int REQUEST_CHECK_SETTINGS = 1012;
    private final int REQUEST_MOCK_SETTINGS = 1013;
    private String ActivityCode;

    private Activity activity;
    private GetLocationListener getLocationListener;
    private FragmentManager fragmentManager;
    private FusedLocationProviderClient mFusedLocationClient;

    /**
     * The activity must implement GetLocationListener, otherwise a ClassCastException is thrown.
     * The constructor starts the location flow at once.
     */
    public GetCurrentLocation(String ActivityCode, Activity activity, FragmentManager fragmentManager) {
        this.ActivityCode = ActivityCode;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        if (getLocationListener == null) {
            try {
                getLocationListener = (GetLocationListener) activity;
            } catch (ClassCastException ignored) {
                throw new ClassCastException("Calling fragment must implement GetLocationListener interface");
            }
        }
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this.activity);
        getLocation();
    }

    @SuppressLint("MissingPermission")
    private void getLocation() {
        // Without the permission, this asks for it and returns. A grant re-enters getLocation from
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23 && activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION);
            return;
        }
        // When a provider is on, the cached last location is used if there is one. Otherwise a
        // fresh request goes through the settings check.
        if (isLocationEnabled()) {
            mFusedLocationClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(@NonNull Task<Location> task) {
                    Location location = task.isSuccessful() ? task.getResult() : null;
                    if (location == null) {
                        createAndCheckLocationRequest();
                    } else {
                        getLocationListener.LocationData(true, ActivityCode, location);
                    }
                }
            });
        } else {
            createAndCheckLocationRequest();
        }

    }

    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLocation();
            } else {
                // Button 1 finishes the activity. The module cannot continue without the
                // permission.
                Smart.showYesNoDialog(activity, "Location Permission", "You denied for location permission. You can't use this module.", "Ok", "", false, 1111, new YesNoAlertDialogListener() {
                    @Override
                    public void onYesNoDialogButtonClicked(int requestCode, int btn_no) {
                        if (btn_no == 1)
                            activity.finish();
                    }
                }, fragmentManager);
            }
        }
    }

    private void createAndCheckLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        // Asks Play services to always show the enable-location dialog when settings need
        // changing.
        builder.setAlwaysShow(true);

        SettingsClient client = LocationServices.getSettingsClient(this.activity);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        // Listeners registered with the activity are removed when it stops.
        task.addOnSuccessListener(activity, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                requestLocationUpdate();
            }
        });
        task.addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if (e instanceof ResolvableApiException) {
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        // The outcome comes back to the activity's onActivityResult with
                        // REQUEST_CHECK_SETTINGS.
                        resolvable.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException sendEx) {
                        onActivityResult(REQUEST_CHECK_SETTINGS, Activity.RESULT_CANCELED, null);
                    }
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                requestLocationUpdate();
            } else {
                // Button 1 runs the settings check again. Any other button finishes the activity.
                Smart.showYesNoDialog(activity, "GPS Request", "To mark your " + ActivityCode + ", you have to turn on your GPS.", "Turn On", "Exit", false, 1112, new YesNoAlertDialogListener() {
                    @Override
                    public void onYesNoDialogButtonClicked(int requestCode, int btn_no) {
                        if (btn_no == 1)
                            createAndCheckLocationRequest();
                        else
                            activity.finish();
                    }
                }, fragmentManager);
            }
        }
        // After the user returns from developer settings, a new fix is requested whatever the
        // result code. That fix is checked for mock again.
        if (requestCode == REQUEST_MOCK_SETTINGS) {
            requestLocationUpdate();
        }
    }

    public void requestLocationUpdate() {
        // Callbacks run on the calling thread's looper. Here that is the main thread, because the
        // callers are activity-bound listeners and onActivityResult.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
    }

    private LocationRequest mLocationRequest;

    /**
     * Each non-mock location in the batch is reported separately, so one batch can call
     * LocationData more than once. Updates are removed after the first batch, including a batch
     * that was all mock.
     */
    private LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult == null) {
                return;
            }
            for (Location location : locationResult.getLocations()) {
                LogUtils.printVerbose(ActivityCode, "Lat :" + location.getLatitude() + " Long :" + location.getLongitude());
                if (Smart.isLocationFromMockProvider(activity, location)) {
                    CustomToast.makeText(activity, "Location is from Mock Location", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    // Button 1 opens developer settings and returns through REQUEST_MOCK_SETTINGS.
                    // Button 2 finishes the activity.
                    Smart.showYesNoDialog(activity, "Alert", "Please Turn Off GPS Spoofing / Fake Location / Mock Location.", "Turn Off", "Exit", false, 103, new YesNoAlertDialogListener() {
                        @Override
                        public void onYesNoDialogButtonClicked(int requestCode, int btn_no) {
                            if (btn_no == 1)
                                activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS), REQUEST_MOCK_SETTINGS);
                            if (btn_no == 2)
                                activity.finish();
                        }
                    }, fragmentManager);
                } else {
                    getLocationListener.LocationData(true, ActivityCode, location);
                }
            }
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    };

    /**
     * The status is always true in this class.
     */
    public interface GetLocationListener {
        void LocationData(Boolean status, String activityCode, Location location);
    }

}
