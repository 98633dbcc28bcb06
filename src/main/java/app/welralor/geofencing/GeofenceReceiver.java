package app.welralor.geofencing;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.welralor.R;
import app.welralor.activity.DashboardActivity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

/**
 * Listener for geofence transition changes.
 * <p>
 * Receives geofence transition events from Location Services in the form of an Intent containing
 * the transition type that triggered the transition. Creates a notification
 * as the output.
 */
public class GeofenceReceiver extends BroadcastReceiver {
    /**
     * Same tag as GeofenceTransitionsIntentService, so logs from both handlers show up under one
     * filter.
     */
    private static final String TAG = "GeofenceTransitions";
    /**
     * Set at the start of every onReceive, so it only holds the context of the broadcast currently
     * being handled.
     */
    private Context mContext;

    /**
     * Returns the context stored by the latest onReceive and is null before the first one, so the
     * error lookup and sendNotification must run only after onReceive has assigned it.
     */
    private Context getContext() {
        return mContext;
    }

    /**
     * Receives incoming intents.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Get the Context.
        mContext = context;

        // Generate a local broadcast intent to report the status.
        Intent  broadcastIntent = new Intent();

        // Add the category for the broadcast intent.
        broadcastIntent.addCategory("com.example.android.geofence.CATEGORY_LOCATION_SERVICES");

        // hasError is checked before any transition is read. An error event posts no notification
        // and is only reported through the local broadcast built above.
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // The error path sends the message to this app's local listeners, using the category and
        // action on broadcastIntent.
        if (geofencingEvent.hasError()) {
            // Get the error code.
            int errorCode = geofencingEvent.getErrorCode();

            // Get the error message.
            String errorMessage = LocationServiceErrorMessages.getErrorString(getContext(), errorCode);

            // Write a message to the log.
            LogUtils.printVerbose("Geofence Detection", getContext().getString(R.string.geofence_transition_error_detail, errorCode, errorMessage));

            // Set the action and error message for the broadcast intent.
            broadcastIntent.setAction("com.example.android.geofence.ACTION_GEOFENCES_ERROR")
                    .putExtra("com.example.android.geofence.EXTRA_GEOFENCE_STATUS", errorMessage);

            // Broadcast the error *locally* to other components in this app.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(broadcastIntent);

        } else {
            // Get the type of transition (entry or exit).
            int transitionType = geofencingEvent.getGeofenceTransition();
            // Logs the raw transition next to the ENTER and EXIT constants, so an unmatched value
            // can be compared by eye.
            LogUtils.printVerbose(TAG, "geofenceTransition = " + transitionType+" Enter : "+Geofence.GEOFENCE_TRANSITION_ENTER + "Exit : "+ Geofence.GEOFENCE_TRANSITION_EXIT);
            // DWELL counts as an entry, so a fence registered for dwell gives the same "Entered"
            // result as a plain enter.
            if  (( transitionType == Geofence.GEOFENCE_TRANSITION_ENTER ) || ( transitionType == Geofence.GEOFENCE_TRANSITION_DWELL)) {
                sendNotification("Entered", "Entered the Location");

            } else if ( transitionType == Geofence.GEOFENCE_TRANSITION_EXIT ) {
                LogUtils.printVerbose(TAG, "Showing Notification...");
                sendNotification("Exited", "Exited the Location");

            } else {
                // Any transition other than enter, dwell or exit still posts a notification,
                // titled "Error".
                sendNotification("Error", "Error");
                LogUtils.printVerbose(TAG, "Error ");
            }
        }
    }



    /**
     * Posts a notification in the notification bar when a transition is detected. If the user clicks
     * the notification, control goes to the dashboard Activity.
     *
     */
    private void sendNotification(String title, String notificationDetails) {
        // Create an explicit content Intent that starts the dashboard Activity.
        Intent notificationIntent =
                new Intent(getContext(), DashboardActivity.class);

        // Construct a task stack.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getContext());

        // Add the dashboard Activity to the task stack as the parent.
        stackBuilder.addParentStack(DashboardActivity.class);

        // Push the content Intent onto the stack.
        stackBuilder.addNextIntent(notificationIntent);

        // Get a PendingIntent containing the entire back stack.
        PendingIntent notificationIntentPending =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);;

        // Get a notification builder.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext());

        // Set the notification contents
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Title")
                .setContentText(getContext().getString(R.string.geofence_transition_notification_text))
                .setContentIntent(notificationIntentPending);

        // Get an instance of the Notification manager
        NotificationManager mNotificationManager =
                (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Issue the notification
        mNotificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
