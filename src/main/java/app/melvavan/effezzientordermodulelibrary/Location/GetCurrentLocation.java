/*
 * Gets one location fix for a host Activity and hands it to that Activity as a
 * GetLocationListener. The constructor starts getLocation, which asks for ACCESS_FINE_LOCATION if
 * it is missing, or else builds a high-accuracy request and checks the device location settings.
 * If the settings pass, fused updates are requested. If the settings can be fixed, a system dialog
 * is started instead. Permission and activity results go to the host Activity, which must pass
 * them into onRequestPermissionsResult and onActivityResult here. The callback hands each real fix
 * to the listener, stops updates after the first batch, and for a mock fix sends the user to
 * developer settings and then requests updates again.
 */
package app.melvavan.effezzientordermodulelibrary.Location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import app.melvavan.effezzientordermodulelibrary.common.LogUtils;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.controls.CustomToast;
import app.melvavan.effezzientordermodulelibrary.interfaces.YesNoAlertDialogListener;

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

public class GetCurrentLocation implements ActivityCompat.OnRequestPermissionsResultCallback {
    private Activity activity;
    /**
     * These request codes tell the three flows apart; onRequestPermissionsResult and
     * onActivityResult act only on these exact values, so the host must pass the codes through
     * unchanged.
     */
    private final int LOCATION_PERMISSION=1011;
    private final int REQUEST_CHECK_SETTINGS=1012;
    private final int REQUEST_MOCK_SETTINGS=1013;

    private FragmentManager fragmentManager;
    private String ActivityCode;

    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;

    private GetLocationListener getLocationListener;

    /**
     * ActivityCode is used as the log tag, is spliced into the GPS dialog message, and is passed
     * back to the listener with every fix.
     */
    public GetCurrentLocation(String ActivityCode,Activity activity, FragmentManager fragmentManager) {
        this.ActivityCode  = ActivityCode;
        this.activity=activity;
        this.fragmentManager=fragmentManager;

        // In a new instance this field is always null, so the activity itself must implement
        // GetLocationListener, or construction fails with the rethrown ClassCastException.
        if (getLocationListener == null) {
            try {
                getLocationListener = (GetLocationListener) activity;
            }
            catch (ClassCastException ex) {
                throw new ClassCastException("Calling fragment must implement GetLocationListener interface");
            }
        }

        // The client must exist before getLocation runs, because requestLocationUpdate uses it and
        // the whole flow starts inside this constructor.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
        getLocation();
    }


    //GET BEST LOCATION
    private void getLocation() {
        // Below API 23, permissions are granted at install time, so the runtime check only happens
        // on 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // The flow stops here and picks up again only when the permission result reaches
                // onRequestPermissionsResult, which calls getLocation again.
                activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},LOCATION_PERMISSION);
                return;
            }
        }
        createAndCheckLocationRequest();
    }

    //ON REQUESTED LOCATION PERMISSION ALLOWED GET CALL BACK
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION) {
            // An empty grantResults array, as happens when the request is cancelled, is treated
            // the same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLocation();
            }
            else {
                // The dialog has only an "Ok" button; pressing it (button id 1) closes the host
                // activity.
                Smart.showYesNoDialog(activity, "Location Permission", "You denied for location permission. You can't use this module.", "Ok","",false,1111,new YesNoAlertDialogListener() {
                    @Override
                    public void onYesNoDialogButtonClicked(int complaintID, int id) {
                        if (id == 1)
                            activity.finish();
                    }
                },fragmentManager);
            }
        }
    }

    //PREPARE LOCATION REQUEST
    private void createAndCheckLocationRequest() {
        // Updates are asked for every 10 s, and never faster than every 5 s. mLocationRequest is
        // only assigned here, so requestLocationUpdate depends on this method having run first.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);

        SettingsClient client = LocationServices.getSettingsClient(activity);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        // Both listeners are tied to the activity, so the Tasks API drops them when that activity
        // stops.
        task.addOnSuccessListener(activity, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                requestLocationUpdate();
            }
        });

        task.addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Only a resolvable failure is acted on; any other failure leads to no updates and
                // no dialog.
                if (e instanceof ResolvableApiException) {
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        resolvable.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // If the settings dialog can't be launched, this is handled as though the
                        // user declined, so the "GPS Request" dialog is shown.
                        onActivityResult(REQUEST_CHECK_SETTINGS, Activity.RESULT_CANCELED, null);
                    }
                }
            }
        });
    }

    /**
     * This is not a framework override; it runs only when the host activity forwards its own
     * onActivityResult here.
     */
    @SuppressLint("MissingPermission")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                requestLocationUpdate();
            }
            else {
                // "Turn On" (id 1) runs the settings check again from scratch; any other button id
                // closes the host activity.
                Smart.showYesNoDialog(activity, "GPS Request", "To mark your "+ActivityCode+", you have to turn on your GPS.", "Turn On", "Exit",false,1112,new YesNoAlertDialogListener() {
                    @Override
                    public void onYesNoDialogButtonClicked(int complaintID, int id) {
                        if (id == 1) {
                            createAndCheckLocationRequest();
                        }
                        else {
                            activity.finish();
                        }
                    }
                },fragmentManager);
            }
        }

        // Any return from developer settings, OK or not, requests updates again, and the next fix
        // is checked for mock again.
        if (requestCode == REQUEST_MOCK_SETTINGS) {
            requestLocationUpdate();
        }
    }

    @SuppressLint("MissingPermission")
    public void requestLocationUpdate() {
        // The permission is checked again because this method is public and may be called after
        // the permission has been revoked.
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},LOCATION_PERMISSION);
                return;
            }
        }
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
    }

    //Getting Actual Location
    private LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult == null) {
                return;
            }
            // One batch can hold several locations; each is checked on its own, so the listener
            // can be called more than once, and one mock dialog can appear per mock fix.
            for (Location location : locationResult.getLocations()) {
                LogUtils.printVerbose(ActivityCode,"Lat :"+location.getLatitude()+" Long :"+location.getLongitude());
                if (Smart.isLocationFromMockProvider(activity,location)) {
                    CustomToast.makeText(activity,"Location is from Mock Location", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    Smart.showYesNoDialog(activity, "Alert", "Please Turn Off GPS Spoofing / Fake Location / Mock Location.", "Turn Off", "Exit",false,103,new YesNoAlertDialogListener() {
                        @Override
                        public void onYesNoDialogButtonClicked(int complaintID, int id) {
                            if (id == 1) {
                                // The result of this screen comes back under
                                // REQUEST_MOCK_SETTINGS, which makes onActivityResult request
                                // updates again.
                                activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS),REQUEST_MOCK_SETTINGS);
                            }
                            if (id == 2) {
                                activity.finish();
                            }
                        }
                    },fragmentManager);
                }
                else {
                    getLocationListener.LocationData(true,ActivityCode,location);
                }
            }
            // Updates are removed after the first non-null batch, whether or not any fix was
            // accepted, so after a mock fix only the REQUEST_MOCK_SETTINGS path starts them again.
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    };


    /**
     * In every call shown here, isValid is passed as true, and the ActivityCode given to the
     * constructor comes back unchanged.
     */
    public interface GetLocationListener {
        public void LocationData(Boolean isValid,String ActivityCode, Location currentLocation);
    }
}
