package app.welralor;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

/**
 * The host's part where code reaches Play services through a GoogleApiClient (smartlocation's
 * LocationGooglePlayServicesProvider): on a device the Play services app accepts the client's
 * connection and answers its location settings check and location requests from the phone's
 * location providers. Here the client is connected as soon as it asks, and the fused location
 * answers from the fix the host's LocationManager holds, as HostFusedLocationClient does. The
 * three classes are Play services' own: the client, FusedLocationApi and SettingsApi (a test names
 * com.google.android.gms.common.api.internal and com.google.android.gms.internal.location among its
 * instrumented packages to use them).
 */
@Implements(className = "com.google.android.gms.common.api.internal.zabe", isInAndroidSdk = false)
public class HostGoogleApiClient {

    @RealObject
    private GoogleApiClient realClient;

    private List<GoogleApiClient.ConnectionCallbacks> callbacks;

    private boolean connected;

    @Implementation
    protected void __constructor__(Context context, Lock lock, Looper looper, ClientSettings settings,
                                   GoogleApiAvailability availability, Api.AbstractClientBuilder<?, ?> signIn,
                                   Map<?, ?> apis, List<GoogleApiClient.ConnectionCallbacks> callbacks,
                                   List<GoogleApiClient.OnConnectionFailedListener> failed, Map<?, ?> clients,
                                   int autoManageId, int signInMode, ArrayList<?> apiCallbacks) {
        this.callbacks = new ArrayList<>(callbacks);
        Shadow.invokeConstructor(realClient.getClass(), realClient, ClassParameter.from(Context.class, context),
                ClassParameter.from(Lock.class, lock), ClassParameter.from(Looper.class, looper),
                ClassParameter.from(ClientSettings.class, settings), ClassParameter.from(GoogleApiAvailability.class, availability),
                ClassParameter.from(Api.AbstractClientBuilder.class, signIn), ClassParameter.from(Map.class, apis),
                ClassParameter.from(List.class, callbacks), ClassParameter.from(List.class, failed),
                ClassParameter.from(Map.class, clients), ClassParameter.from(int.class, autoManageId),
                ClassParameter.from(int.class, signInMode), ClassParameter.from(ArrayList.class, apiCallbacks));
    }

    @Implementation
    protected void connect() {
        connected = true;
        new Handler(realClient.getLooper()).post(() -> {
            for (GoogleApiClient.ConnectionCallbacks callback : callbacks) {
                callback.onConnected(null);
            }
        });
    }

    @Implementation
    protected void disconnect() {
        connected = false;
    }

    @Implementation
    protected boolean isConnected() {
        return connected;
    }

    @Implementation
    protected boolean isConnecting() {
        return false;
    }

    /** The last fix of the host's GPS (else network) provider. */
    static Location fix(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    /** LocationServices.FusedLocationApi: each request is answered with the host's fix. */
    @Implements(className = "com.google.android.gms.internal.location.zzz", isInAndroidSdk = false)
    public static class FusedLocationApi {

        @Implementation
        protected Location getLastLocation(GoogleApiClient client) {
            return fix(client.getContext());
        }

        @Implementation
        protected PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            Location fix = fix(client.getContext());
            if (fix != null) {
                new Handler(client.getLooper()).post(() -> listener.onLocationChanged(fix));
            }
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Implementation
        protected PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }
    }

    /** LocationServices.SettingsApi: the phone's location settings meet the request. */
    @Implements(className = "com.google.android.gms.internal.location.zzbi", isInAndroidSdk = false)
    public static class SettingsApi {

        @Implementation
        protected PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
            return PendingResults.immediatePendingResult(new LocationSettingsResult(Status.RESULT_SUCCESS,
                    new LocationSettingsStates(true, true, false, true, true, false)));
        }
    }
}
