package app.welralor;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;

/**
 * The host's part in a fused location fix: on a device the Play services app answers the fused
 * location client from the phone's location providers. Here it answers from the fix the host's
 * LocationManager holds (a test gives one with ShadowLocationManager.simulateLocation), the last
 * location and each update request alike. Registered like HostImageDecoder, with
 * com.google.android.gms.location among the instrumented packages.
 */
@Implements(value = FusedLocationProviderClient.class, isInAndroidSdk = false)
public class HostFusedLocationClient {

    private Context context;

    @Implementation
    protected void __constructor__(Activity activity) {
        context = activity;
    }

    @Implementation
    protected void __constructor__(Context context) {
        this.context = context;
    }

    @Implementation
    protected Task<Location> getLastLocation() {
        return Tasks.forResult(fix());
    }

    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        Location fix = fix();
        if (fix != null) {
            new Handler(looper == null ? Looper.getMainLooper() : looper)
                    .post(() -> callback.onLocationResult(LocationResult.create(Collections.singletonList(fix))));
        }
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeLocationUpdates(LocationCallback callback) {
        return Tasks.forResult(null);
    }

    private Location fix() {
        return HostGoogleApiClient.fix(context);
    }

    /**
     * Play services' SettingsClient, the fused location's settings check: on a device the Play
     * services app answers it from the phone's location settings, which here meet the request.
     */
    @Implements(value = SettingsClient.class, isInAndroidSdk = false)
    public static class Settings {

        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
            return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS,
                    new LocationSettingsStates(true, true, false, true, true, false))));
        }
    }
}
