/*
 * Reads a fixed set of values from Firebase Remote Config: a timeout in seconds, a geo-fencing
 * company and radius, and three WhatsApp message texts. It hands them all to one listener in a
 * single call. A Builder collects the context and the listener, and the Builder's check() builds
 * an instance and runs its check at once. The check reads whatever values the Remote Config
 * instance currently holds and calls the listener before returning.
 */
package app.welralor.common;

import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class ForceUpdateChecker {

    private static final String TAG = "ForceUpdateChecker";

    /**
     * Remote Config parameter keys. A key with no value yields the library's static default: 0 for
     * the getLong reads and an empty string for the getString reads.
     */
    public static final String KEY_TIME_OUT_IN_SECONDS = "Time_Out_In_Seconds";
    public static final String KEY_GEO_FENCING_COMPANY = "Geo_Fencing_Company";
    public static final String KEY_GEO_FENCING_RADIUS_AREA_IN_METERS = "Geo_Fencing_Radius_Area_In_Meters";

    public static final String KEY_TELECALLING_WA_PDF_LINK_MESSAGE = "Telecalling_WA_PDF_Link_Message";
    public static final String KEY_TELECALLING_WA_WEBSITE_MESSAGE = "Telecalling_WA_Website_Message";
    public static final String KEY_TELECALLING_WA_APPLICATION_LINK_MESSAGE = "Telecalling_WA_Application_Link_Message";

    private OnRemoteDataReceiveListener onRemoteDataReceiveListener;

    private Context context;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private Context context;
        private OnRemoteDataReceiveListener onRemoteDataReceiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * This listener must be set before check() runs, because check() calls it without a null
         * test.
         */
        public Builder onRemoteDataReceive(OnRemoteDataReceiveListener onRemoteDataReceiveListener) {
            this.onRemoteDataReceiveListener = onRemoteDataReceiveListener;
            return this;
        }

        public ForceUpdateChecker build() {
            return new ForceUpdateChecker(context, onRemoteDataReceiveListener);
        }

        /**
         * Builds and checks in one step, and returns the instance so the caller can run check()
         * again later.
         */
        public ForceUpdateChecker check() {
            ForceUpdateChecker forceUpdateChecker = build();
            forceUpdateChecker.check();

            return forceUpdateChecker;
        }
    }

    public ForceUpdateChecker(Context context, OnRemoteDataReceiveListener onRemoteDataReceiveListener) {
        this.context = context;
        this.onRemoteDataReceiveListener = onRemoteDataReceiveListener;
    }

    public void check() {
        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // A missing timeout reads as 0, so the listener gets 0 rather than an error.
        long timeOutInSeconds = firebaseRemoteConfig.getLong(KEY_TIME_OUT_IN_SECONDS);
        LogUtils.printVerbose(TAG, String.valueOf(timeOutInSeconds));

        String geoFencingCompany = firebaseRemoteConfig.getString(KEY_GEO_FENCING_COMPANY);
        long geoFencingRadiusAreaInMeters = firebaseRemoteConfig.getLong(KEY_GEO_FENCING_RADIUS_AREA_IN_METERS);

        String telecallingWaPdfLinkMessage = firebaseRemoteConfig.getString(KEY_TELECALLING_WA_PDF_LINK_MESSAGE);
        String telecallingWaWebsiteMessage = firebaseRemoteConfig.getString(KEY_TELECALLING_WA_WEBSITE_MESSAGE);
        String telecallingWaApplicationLinkMessage = firebaseRemoteConfig.getString(KEY_TELECALLING_WA_APPLICATION_LINK_MESSAGE);

        // The listener runs synchronously on the calling thread, and its arguments follow the same
        // order as the key constants.
        this.onRemoteDataReceiveListener.onRemoteDataReceive(timeOutInSeconds, geoFencingCompany, geoFencingRadiusAreaInMeters,
                telecallingWaPdfLinkMessage, telecallingWaWebsiteMessage, telecallingWaApplicationLinkMessage);
    }

    /**
     * Gets every value from one check in a single call; this callback is the class's only output.
     */
    public interface OnRemoteDataReceiveListener {
        void onRemoteDataReceive(long timeOutInSeconds, String geoFencingCompany, long geoFencingRadiusAreaInMeters,
                                 String telecallingWaPdfLinkMessage, String telecallingWaWebsiteMessage, String telecallingWaApplicationLinkMessage);
    }
}
