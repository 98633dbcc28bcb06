/*
 * Maps a Google Play services ConnectionResult error code to a readable message from the app's
 * string resources. GeofenceReceiver calls it when a geofencing event reports an error.
 */
package app.welralor.geofencing;

import android.content.Context;
import android.content.res.Resources;

import app.welralor.R;

import com.google.android.gms.common.ConnectionResult;

/**
 * Maps location client error codes to readable messages.
 */
public class LocationServiceErrorMessages {


    // Prevents instantiation.
    private LocationServiceErrorMessages() {
    }

    /**
     * Returns the error string for a location client error code.
     */
    public static String getErrorString(Context context, int errorCode) {
        // The strings come from the given context's resources, so they follow that context's
        // locale.
        Resources mResources = context.getResources();
        // Each listed code has its own string.
        switch (errorCode) {
            case ConnectionResult.SERVICE_MISSING:
                return mResources.getString(R.string.connection_error_missing);
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                return mResources.getString(R.string.connection_error_outdated);
            case ConnectionResult.SERVICE_DISABLED:
                return mResources.getString(R.string.connection_error_disabled);
            case ConnectionResult.SIGN_IN_REQUIRED:
                return mResources.getString(R.string.connection_error_sign_in_required);
            case ConnectionResult.INVALID_ACCOUNT:
                return mResources.getString(R.string.connection_error_invalid_account);
            case ConnectionResult.RESOLUTION_REQUIRED:
                return mResources.getString(R.string.connection_error_needs_resolution);
            case ConnectionResult.NETWORK_ERROR:
                return mResources.getString(R.string.connection_error_network);
            case ConnectionResult.INTERNAL_ERROR:
                return mResources.getString(R.string.connection_error_internal);
            case ConnectionResult.SERVICE_INVALID:
                return mResources.getString(R.string.connection_error_invalid);
            case ConnectionResult.DEVELOPER_ERROR:
                return mResources.getString(R.string.connection_error_misconfigured);
            case ConnectionResult.LICENSE_CHECK_FAILED:
                return mResources.getString(R.string.connection_error_license_check_failed);
            // Any code not listed above, including codes added to ConnectionResult later, gets the
            // generic unknown-error string.
            default:
                return mResources.getString(R.string.connection_error_unknown);
        }
    }

}
