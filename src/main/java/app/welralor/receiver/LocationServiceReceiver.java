package app.welralor.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.welralor.Location.FusedLocationService;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;

/**
 * Simple BroadcastReceiver that listens for BOOT_COMPLETED intent and calls
 * {@link Context#startService(Intent service)} if "runningInBackground" was saved
 * as true in SharedPreferences.
 */
public class LocationServiceReceiver extends BroadcastReceiver {

	public static final String TAG = "LocationServiceReceiver";

	private SharedPreferences mPrefs;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			// Reads the preferences file named after the package. FusedLocationService starts only
			// when "runningInBackground" is true, and a missing key counts as false.
			mPrefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

			boolean runInBackground = false;
			if (mPrefs.contains("runningInBackground")) {
				runInBackground = mPrefs.getBoolean("runningInBackground", false);
			}

			if (runInBackground) {
				// Start the context service in the background
				ComponentName comp = new ComponentName(context.getPackageName(),
                        FusedLocationService.class.getName());
				// startService returns null when the service component cannot be found, and that
				// case is logged.
				ComponentName service = context.startService(new Intent().setComponent(comp));
				if (null == service) {
					// something really wrong here
					LogUtils.printVerbose(TAG, "Could not start service " + comp.toString());
				}
			}
		}
		else {
			// Any action other than BOOT_COMPLETED is only logged.
			LogUtils.printVerbose(TAG, "Received unexpected intent " + intent.toString());
		}
	}
}
