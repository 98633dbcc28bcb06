/*
 * Reacts to alarm broadcasts by reading the alarm_type extra. An "attendance" alarm posts a
 * reminder notification that opens DayInOutActivity when tapped, with its text picked from the
 * saved day in/out state. A "track_location" alarm starts LocationService, marked as coming from
 * auto check-in. An empty type, as left when the intent carries no extras, and other type strings
 * are only logged.
 */
package app.welralor.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import app.welralor.Location.LocationService;
import app.welralor.R;
import app.welralor.activity.DayInOutActivity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.interfaces.Constants;

public class AlarmReceiver extends BroadcastReceiver
{
    private static final String TAG = AlarmReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String alarmType = "";
        if (intent.getExtras() != null)
        {
            alarmType = intent.getExtras().getString("alarm_type");
        }
        LogUtils.printVerbose(TAG, "AlarmType--" + alarmType);

        long when = System.currentTimeMillis();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent1 = new Intent(context, DayInOutActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT keeps one PendingIntent for the activity, so
        // every reminder shares the same tap target.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        if (alarmType.equals("attendance"))
        {
            // Casting the millisecond clock to int keeps only its low 32 bits. Alarms fired at
            // different times usually get different ids, so a new reminder is shown beside an
            // older one instead of replacing it.
            int not_id = (int) System.currentTimeMillis();
            String msg = "";
            // When SP_DAY_IN_OUT was never saved, the default MARK_DAY_IN is compared instead. A
            // value equal to ALLOW_CHECK_IN, ignoring case, gives the day-out text, and every
            // other value gives the day-in text, so exactly one message is set.
            String CheckDayInOut = new SharedPrefManagerSetting(context).GetSPDataString("SP_DAY_IN_OUT", Constants.MARK_DAY_IN);
            if (!CheckDayInOut.equalsIgnoreCase(Constants.ALLOW_CHECK_IN))
            {
                msg = "You have not marked your day in.";
            }
            if (CheckDayInOut.equalsIgnoreCase(Constants.ALLOW_CHECK_IN))
            {
                msg = "You have not marked your day out.";
            }
            /*Notification builder*/
            Notification noti = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("Attendance")
                    .setContentText(msg)
                    .setSound(notificationSound)
                    .setAutoCancel(true)
                    .setWhen(when)
                    .setContentIntent(pendingIntent)
                    .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                    .build();

            notificationManager.notify(not_id, noti);
        }

        if (alarmType.equals("track_location"))
        {

            Intent startService = new Intent(context, LocationService.class);
            startService.putExtra("Message", "");
            startService.putExtra(Constants.FROM, Constants.LocationFromAutoCheckIn);
            context.startService(startService);
        }
    }
}
